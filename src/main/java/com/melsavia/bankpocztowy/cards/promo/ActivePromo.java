/*
 * Stateless PromoState singleton; the private constructor leaves INSTANCE as its only instance.
 */
package com.melsavia.bankpocztowy.cards.promo;

public final class ActivePromo implements PromoState {
    public final static ActivePromo INSTANCE = new ActivePromo();

    private ActivePromo() {}
}
