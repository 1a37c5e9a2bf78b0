/*
 * Holds an order and an optional list of violations; the annotation makes Moshi serialise it
 * through ChangeLimitsPrepareResponseJsonAdapter.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeLimitsPrepareResponse(
    val order: ChangeLimitOrder,
    val violations: List<CardLimitsViolation>?,
)
