/*
 * Stateless DetailsMenuItem singleton; callers share INSTANCE because the constructor is private.
 */
package com.melsavia.bankpocztowy.cards.details;

public final class LimitsMenuItem implements DetailsMenuItem {
    public static final LimitsMenuItem INSTANCE = new LimitsMenuItem();

    private LimitsMenuItem() {
    }
}
