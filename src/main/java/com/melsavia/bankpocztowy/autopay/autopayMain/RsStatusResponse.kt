/*
 * Nullable status fields, optionally nesting a further status.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RsStatusResponse(
  val statusCode: Int?,
  val severity: Int?,
  val statusDesc: String?,
  val additionalRsStatus: RsStatusResponse?
) : Serializable {

  /**
   * True only when statusCode is 0; null or any other code gives false.
   */
  fun isStatusVerify() = statusCode != null && statusCode == 0
}
