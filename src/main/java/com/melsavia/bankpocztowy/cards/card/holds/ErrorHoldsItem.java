/*
 * Stateless HoldsItem singleton; with a private constructor, callers share the single INSTANCE.
 */
package com.melsavia.bankpocztowy.cards.card.holds;

public final class ErrorHoldsItem implements HoldsItem {
    public static final ErrorHoldsItem INSTANCE = new ErrorHoldsItem();

    private ErrorHoldsItem() {
    }
}
