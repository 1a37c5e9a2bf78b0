/*
 * Body for saving BLIK settings, made of a product identifier, the desired status and the list of
 * limits, all required.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MoshiPostBlikSettingsRequest(
    val productId: String,
    val status: BlikStatus,
    val limits: List<MoshiBlikLimitData>
)
