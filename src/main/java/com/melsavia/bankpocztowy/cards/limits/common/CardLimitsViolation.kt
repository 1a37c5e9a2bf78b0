/*
 * Holds a violation's position, optional message and emptiness flag, mapped to JSON by Moshi.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardLimitsViolation(
  val position: Int,
  val message: String?,
  val isEmpty: Boolean
)
