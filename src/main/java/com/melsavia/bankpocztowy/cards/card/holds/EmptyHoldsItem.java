/*
 * Stateless HoldsItem singleton; the private constructor keeps INSTANCE as the only object this
 * class creates.
 */
package com.melsavia.bankpocztowy.cards.card.holds;

public final class EmptyHoldsItem implements HoldsItem {
    public static final EmptyHoldsItem INSTANCE = new EmptyHoldsItem();

    private EmptyHoldsItem() {
    }
}
