/*
 * Serializable navigation arguments naming a card by id, with optional card details.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import java.io.Serializable

data class CardHoldsNavigationData(
    val cardId: String,
    val cardDetails: CardDetails?,
) : Serializable
