/*
 * Enumerates five reasons for restricting a card, including OTHER, without fields.
 */
package com.melsavia.bankpocztowy.domain.cards.restrict;

public enum CardRestrictReason {
    ATM_KEEP_CARD,
    LOST_CARD,
    OTHER,
    STOLEN_CARD,
    STOLEN_CARD_DATA
}
