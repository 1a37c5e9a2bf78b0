/*
 * Stateless PromoState singleton and counterpart of ActivePromo; the private constructor leaves
 * INSTANCE as its only instance.
 */
package com.melsavia.bankpocztowy.cards.promo;

public final class NoPromo implements PromoState {
    public final static NoPromo INSTANCE = new NoPromo();

    private NoPromo() {}
}
