/*
 * Marker interface with no methods, implemented by the limits and new PIN menu item singletons.
 */
package com.melsavia.bankpocztowy.cards.details;

public interface DetailsMenuItem {
}
