/*
 * Pairs a required product id with the modified limits, mapped to JSON by Moshi.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeLimitsPrepare(
  val productId: String,
  val limits: List<ModifiedCardLimit>
)
