/*
 * Request body with one token, defaulting to an empty string.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenBodyRequest(
  val token: String? = ""
)
