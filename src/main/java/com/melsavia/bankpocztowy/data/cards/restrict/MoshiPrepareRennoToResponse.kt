/*
 * Decoded response: an optional daySmsNumber, a required warning flag and a required order.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareRennoToResponse(
    val daySmsNumber: Int?,
    val isBlockadeWarn: Boolean,
    val order: MoshiRennoToOrder
)
