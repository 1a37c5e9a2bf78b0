/*
 * Fixed set of pay type codes stored in ZusOperation.payTypeCode.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

public enum ZusPayTypeCode {
    PAY_A,
    PAY_B,
    PAY_D,
    PAY_E,
    PAY_M,
    PAY_S,
    PAY_T,
    PAY_U
}
