/*
 * Stateless RestrictOperation singleton; callers share INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict;

public final class UnrestrictCard implements RestrictOperation {
    public static final UnrestrictCard INSTANCE = new UnrestrictCard();

    private UnrestrictCard() {
    }
}
