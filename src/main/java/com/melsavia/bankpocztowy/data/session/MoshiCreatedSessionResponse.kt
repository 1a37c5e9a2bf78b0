/*
 * Holds the reply to session creation; only sessionId is non-nullable, so every other field may be
 * absent or null.
 */
package com.melsavia.bankpocztowy.data.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCreatedSessionResponse(
  val name: String?,
  val url: String?,
  val mask: List<Int>?,
  val sessionId: String,
  val sessionTimeout: Int?,
  val maxTimeToRenewSession: Int?,
  val isFirstLogIn: Boolean?,
  val isMaskedLogin: Boolean?,
  val isP24: Boolean?,
  val authorizeTimeout: Int?
)
