/*
 * Sixteen constants for CardEntry.clientRole, including UNDEFINED as an explicit value.
 */
package com.melsavia.bankpocztowy.cards.promo2;

public enum ClientRole {
    ASSIGNEE,
    AUTHORIZED,
    CAPITAL, COMPANY_OWNER, GUARANTOR, JUNIOR,
    LEGAL_REPRESENTATIVE,
    OTHER_PARTY,
    OWNER,
    PARTIALLY_INCAPACITATED,
    PERSONAL,
    SALARIED,
    SETTLEMENT,
    STATUTORY_REPRESENTATIVE,
    UNDEFINED,
    USER
}
