/*
 * A Moshi-generated adapter reads the returned mobile phone number, which must be present.
 */
package com.melsavia.bankpocztowy.settings.telekonto.checkPhoneNumber

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPhoneResponse(
  val mobilePhoneNumber: String
)
