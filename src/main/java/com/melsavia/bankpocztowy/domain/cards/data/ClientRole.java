/*
 * Enumerates seventeen client roles as plain constants, with UNDEFINED and OTHER kept as separate
 * values.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum ClientRole {
    ASSIGNEE, AUTHORIZED, CAPITAL, COMPANY_OWNER, GUARANTOR, JUNIOR,
    LEGAL_REPRESENTATIVE, OTHER_PARTY, OWNER, PARTIALLY_INCAPACITATED,
    PERSONAL, SALARIED, SETTLEMENT, STATUTORY_REPRESENTATIVE, UNDEFINED,
    USER, OTHER
}
