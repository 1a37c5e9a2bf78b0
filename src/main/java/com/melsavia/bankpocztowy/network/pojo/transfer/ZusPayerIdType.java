/*
 * Identifier kinds, including LACK, stored in ZusOperation.payerIdentifierType.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

public enum ZusPayerIdType {
    ID,
    LACK,
    PASSPORT,
    PESEL,
    REGON
}
