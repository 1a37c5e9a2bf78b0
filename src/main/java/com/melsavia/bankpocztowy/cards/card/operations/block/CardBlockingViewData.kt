/*
 * Pairs the loaded card details with an optional image for display.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block

import android.graphics.Bitmap
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails

data class CardBlockingViewData(
    val card: CardDetails,
    val cardImage: Bitmap?
)
