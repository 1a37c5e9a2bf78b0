/*
 * Stateless BlockOperation singleton; callers share INSTANCE because the constructor is private.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block;

public final class UnblockCard implements BlockOperation {
    public static final UnblockCard INSTANCE = new UnblockCard();

    private UnblockCard() {
    }
}
