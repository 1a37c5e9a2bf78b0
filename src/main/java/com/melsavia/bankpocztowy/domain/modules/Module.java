/*
 * Enumerates nineteen module constants ending with UNKNOWN; their declaration order fixes each
 * ordinal value.
 */
package com.melsavia.bankpocztowy.domain.modules;

public enum Module {
    ACCOUNTS, CARDS, HT, LOANS, OFFER, PAYMENTS, SAVINGS, FACEBOOK, MARKET, INVOICE_TAKE_PHOTO,
    INVOICE_SUBSCRIPTION, INVOICE_EMAIL, BLIK, SECURE_CARD_PAYMENTS, TPP_CONSENTS,
    OFFER_WIDGET, ENFORCEMENT, MYID, UNKNOWN
}
