/*
 * Nested payload of TopUpBaseErrorResponseData, carrying a single non-null PrepaidStatus.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.squareup.moshi.JsonClass

/**
 * {
 *   "prepaidStatus": "OK"
 * }
 */
@JsonClass(
    generateAdapter = true
)
data class TopUpErrorResponseData(
    val prepaidStatus: PrepaidStatus
)
