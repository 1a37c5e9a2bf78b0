/*
 * Stateless BlockOperation singleton; the private constructor keeps INSTANCE as the only object
 * created here.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block;

public final class BlockCard implements BlockOperation {
    public static final BlockCard INSTANCE = new BlockCard();

    private BlockCard() {
    }
}
