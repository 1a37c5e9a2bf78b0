/*
 * Enum of four card operation kinds; ordinals follow declaration order, so reordering changes
 * them.
 */
package com.melsavia.bankpocztowy.cards.card.operations;

public enum OperationType {
    BLOCK,
    UNBLOCK,
    RESTRICT,
    MODIFY_CONTACTLESS
}
