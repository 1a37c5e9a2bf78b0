/*
 * Holds the fast-payment flag and BLIK status of the pre-settings response, and both are required.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MoshiGetPreBlikSettingsResponse(
    val fastPayment: Boolean,
    val status: BlikStatus
)
