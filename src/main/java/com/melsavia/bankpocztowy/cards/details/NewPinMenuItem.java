/*
 * Stateless DetailsMenuItem singleton; the private constructor leaves INSTANCE as the only object
 * this class creates.
 */
package com.melsavia.bankpocztowy.cards.details;

public final class NewPinMenuItem implements DetailsMenuItem {
    public static final NewPinMenuItem INSTANCE = new NewPinMenuItem();

    private NewPinMenuItem() {
    }
}
