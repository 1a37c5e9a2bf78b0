/*
 * Decoded ValdaFen widget progress with four required fields; toValdaFenWidgetData renames them
 * for the domain type, mapping percentProgress to progress, ownerPoints to points and
 * rewardPointsValue to maxPoints, and keeping rewardName unchanged.
 */
package com.melsavia.bankpocztowy.data.cards.services

import com.squareup.moshi.JsonClass
import valdafen.ValdaFenWidgetData

@JsonClass(generateAdapter = true)
data class MoshiValdaFenWidgetData(
    val percentProgress: Int,
    val rewardName: String,
    val ownerPoints: Int,
    val rewardPointsValue: Int,
) {
    fun toValdaFenWidgetData(): ValdaFenWidgetData {
        return ValdaFenWidgetData(
            progress = percentProgress,
            rewardName = rewardName,
            points = ownerPoints,
            maxPoints = rewardPointsValue,
        )
    }
}
