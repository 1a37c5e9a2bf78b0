/*
 * Enumerates two card groups, INVALID and VALID, carrying no extra data.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardGroup {
    INVALID, VALID
}
