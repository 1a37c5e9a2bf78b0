/*
 * Enumerates twelve hold types, including OTHER, VAT and two BLIK variants.
 */
package com.melsavia.bankpocztowy.domain.holds;

public enum HoldType {
    FUTURE_TRANSFER, PREPAID_CHARGE, CASH_OUTCOME, CARD, WITHDRAWAL_FORM, WITHDRAWAL_ORDER,
    ID_CARD_WITHDRAWAL, TRANSFER_AUTH, OTHER, VAT, BLIK, BLIK_P2P
}
