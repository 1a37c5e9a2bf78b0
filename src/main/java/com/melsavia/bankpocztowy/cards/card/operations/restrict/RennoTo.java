/*
 * Stateless RestrictOperation singleton; the private constructor keeps INSTANCE as the only object
 * created here.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict;

public final class RennoTo implements RestrictOperation {
    public static final RennoTo INSTANCE = new RennoTo();

    private RennoTo() {
    }
}
