/*
 * Lists eight pay type code constants as a fixed, closed set of values.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums.zus;

public enum ZusPayTypeCodeData {

  PAY_A,

  PAY_B,

  PAY_D,

  PAY_E,

  PAY_M,

  PAY_S,

  PAY_T,

  PAY_U
}
