/*
 * Pairs a ChangeLimitOrder with a password string; the annotation makes Moshi serialise it through
 * ChangeLimitsPushJsonAdapter.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeLimitsPush(
    val order: ChangeLimitOrder,
    val password: String,
)
