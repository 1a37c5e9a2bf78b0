/*
 * Marker interface with no methods, implemented by the activate and secure details action
 * singletons.
 */
package com.melsavia.bankpocztowy.cards.details;

public interface DetailsActionItem {
}
