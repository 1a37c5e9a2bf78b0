/*
 * Enumerates two debit card statuses, INVALID and VALID, with no fields.
 */
package com.melsavia.bankpocztowy.domain.cards.debit;

public enum DebitCardStatus {
    INVALID, VALID
}
