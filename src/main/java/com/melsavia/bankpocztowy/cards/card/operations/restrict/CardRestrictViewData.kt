/*
 * Pairs the card details with the card image, which is null when no image loaded.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict

import android.graphics.Bitmap
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails

data class CardRestrictViewData(
    val card: CardDetails,
    val cardImage: Bitmap?,
)
