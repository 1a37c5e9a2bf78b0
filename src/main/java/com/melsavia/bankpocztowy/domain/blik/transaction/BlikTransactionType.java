/*
 * Thirteen BLIK transaction types as a plain enum without fields or methods, with ordinals running
 * from POS_PURCHASE at 0 to WEB_DEPOSIT at 12.
 */
package com.melsavia.bankpocztowy.domain.blik.transaction;

public enum BlikTransactionType {
    POS_PURCHASE,
    POS_CASHBACK,
    POS_RETURN,
    POS_DEPOSIT,
    AUTO_PAYMENT,
    CASH_WITHDRAWAL,
    CASH_ADVANCE,
    CASH_DEPOSIT,
    WEB_PURCHASE,
    C2C_TRANSFER,
    WEB_RETURN,
    AP_RETURN,
    WEB_DEPOSIT
}
