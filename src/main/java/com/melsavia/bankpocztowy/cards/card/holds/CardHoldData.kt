/*
 * Bundles a card hold with its card number and description.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import com.melsavia.bankpocztowy.domain.cards.data.CardHold

data class CardHoldData(
    val hold: CardHold,
    val cardNumber: String,
    val description: String
)
