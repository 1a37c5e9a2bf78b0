/*
 * Callback with one method that receives the CardHoldData item being acted on; as a single-method
 * interface it can be a lambda.
 */
package com.melsavia.bankpocztowy.cards.card.holds;

public interface HoldsListener {
    void onHoldAction(CardHoldData item);
}
