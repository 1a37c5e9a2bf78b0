/*
 * Enumerates two lock states, ACTIVE and BLOCKED, carrying no extra data.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardLockStatus {
    ACTIVE, BLOCKED
}
