/*
 * Holds a session key and an app URL, plus a checksum derived from the URL.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketResponseData(
  val appSessionKey: String,
  val appUrl: String
) {
  /**
   * Text after the last "UfChecksum=" up to the line end, e.g. "x?UfChecksum=ab&c=1" gives
   * "ab&c=1"; no match gives "".
   */
  val ufChecksum: String
    get() = ufChecksumRegex.find(appUrl)?.groupValues?.get(1) ?: ""

  companion object {

    private val ufChecksumRegex = Regex(".+UfChecksum=(.*)")
  }
}
