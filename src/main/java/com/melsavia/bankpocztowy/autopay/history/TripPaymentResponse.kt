/*
 * Response carrying only rsStatus; Moshi codegen builds its adapter from @JsonClass.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripPaymentResponse(
  val rsStatus: RsStatusResponse
)
