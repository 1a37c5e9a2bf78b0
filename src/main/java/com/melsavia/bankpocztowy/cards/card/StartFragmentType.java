/*
 * Five start fragment kinds; declaration order fixes ordinal() and the order of values().
 */
package com.melsavia.bankpocztowy.cards.card;

public enum StartFragmentType {
    BLOCKING,
    HOLDS,
    MODIFY_CONTACTLESS,
    PROMO_CARD,
    DETAILS
}
