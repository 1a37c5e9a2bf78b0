/*
 * Parsed BLIK settings reply: account may be null, while status and limits are required.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetBlikSettingsResponse(
    val account: MoshiBlikAccountData?,
    val status: BlikStatus,
    val limits: List<MoshiBlikLimitData>
)
