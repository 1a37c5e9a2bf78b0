/*
 * Marker interface with no methods, implemented by the Disable, Enable and Modify contactless
 * singletons.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless;

public interface ContactlessOperation {
}
