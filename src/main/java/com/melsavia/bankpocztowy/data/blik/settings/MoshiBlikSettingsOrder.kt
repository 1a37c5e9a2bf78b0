/*
 * One BLIK settings order: its order and product ids, a status and the limit entries it carries.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikSettingsOrder(
    val orderId: String,
    val productId: String,
    val status: BlikStatus,
    val limits: List<MoshiBlikLimitData>
)
