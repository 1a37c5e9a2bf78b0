/*
 * Marker interface with no methods, implemented by the Empty, Error and Loading holds item
 * singletons.
 */
package com.melsavia.bankpocztowy.cards.card.holds;

public interface HoldsItem {
}
