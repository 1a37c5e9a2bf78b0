/*
 * Marker type with no members, implemented here by ActivePromo and NoPromo.
 */
package com.melsavia.bankpocztowy.cards.promo;

public interface PromoState {
}
