/*
 * Response holding only rsStatus; its adapter comes from Moshi codegen via @JsonClass.
 */
package com.melsavia.bankpocztowy.autopay.unregister

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUnregisterResponse(
  val rsStatus: RsStatusResponse
)
