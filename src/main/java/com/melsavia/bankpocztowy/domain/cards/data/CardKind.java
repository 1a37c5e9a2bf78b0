/*
 * Enumerates the two card kinds, DEBIT and CREDIT, with no fields.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardKind {
    DEBIT, CREDIT
}
