/*
 * Stateless HoldsItem singleton; the private constructor leaves INSTANCE as the sole object
 * created here.
 */
package com.melsavia.bankpocztowy.cards.card.holds;

public final class LoadingHoldsItem implements HoldsItem {
    public static final LoadingHoldsItem INSTANCE = new LoadingHoldsItem();

    private LoadingHoldsItem() {
    }
}
