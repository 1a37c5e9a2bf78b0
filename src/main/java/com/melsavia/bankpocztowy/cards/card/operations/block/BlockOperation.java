/*
 * Marker interface with no methods, implemented by the BlockCard and UnblockCard singletons.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block;

public interface BlockOperation {
}
