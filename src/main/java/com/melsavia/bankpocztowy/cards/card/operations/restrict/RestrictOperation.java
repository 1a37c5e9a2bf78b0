package com.melsavia.bankpocztowy.cards.card.operations.restrict;

/**
 * Marker with no methods; RennoTo and UnrestrictCard are its only implementations here.
 */
public interface RestrictOperation {
}
