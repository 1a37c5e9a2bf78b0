/*
 * Display-ready text and rows for the card holds screen.
 */
package com.melsavia.bankpocztowy.cards.card.holds

data class CardHoldsViewData(
    val holds: List<CardHoldData>,
    val cardName: String,
    val cardNumber: String,
    val funds: String,
    val holdsSummary: String
)
