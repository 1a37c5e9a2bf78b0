/*
 * Enumerates six card statuses as plain constants with no fields.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardStatus {
    ACTIVE, BLOCKED, CANCELED, CLOSED, REGISTERED, TO_BE_ACTIVATED;
}
