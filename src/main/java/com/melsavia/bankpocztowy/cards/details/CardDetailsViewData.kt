package com.melsavia.bankpocztowy.cards.details

import android.text.Spanned
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import valdafen.ValdaFenServiceData

/**
 * State object for card details screen.
 */
data class CardDetailsViewData(
        val card: CardDetails,
        val menuVisibility: MenuVisibility,
        val viewVisibility: ViewVisibility,
        val cardStatusText: String,
        val warningText: Spanned,
        val callCenterPhoneNumber: String,
        val valdaFen: ValdaFenServiceData)
