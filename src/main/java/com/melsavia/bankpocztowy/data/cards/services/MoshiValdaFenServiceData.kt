/*
 * Decoded ValdaFen section with a required status and an optional widgetInfo;
 * toValdaFenServiceData carries status over as is and converts widgetInfo only when present,
 * leaving widgetData null otherwise.
 */
package com.melsavia.bankpocztowy.data.cards.services

import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import com.squareup.moshi.JsonClass
import valdafen.ValdaFenServiceData

@JsonClass(generateAdapter = true)
data class MoshiValdaFenServiceData(
    val status: ValdaFenServiceStatus,
    val widgetInfo: MoshiValdaFenWidgetData?,
) {
    fun toValdaFenServiceData(): ValdaFenServiceData {
        return ValdaFenServiceData(
            status = status,
            widgetData = widgetInfo?.toValdaFenWidgetData()
        )
    }
}
