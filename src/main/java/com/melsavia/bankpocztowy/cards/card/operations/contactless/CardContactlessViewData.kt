/*
 * Bundles card details with an optional card bitmap, which may be null.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless

import android.graphics.Bitmap
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails

data class CardContactlessViewData(val card: CardDetails, val cardImage: Bitmap?)
