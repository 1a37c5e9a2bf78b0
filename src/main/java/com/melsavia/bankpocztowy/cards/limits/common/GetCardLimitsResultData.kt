/*
 * Moshi result data; a missing or null limits list fails parsing.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCardLimitsResultData(
    val limits: List<APICardLimit>
)
