/*
 * Holds one trip history reply: a required status, an optional total item count and an optional
 * page of trips.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripResponse(
  val rsStatus: RsStatusResponse,
  val totalItemCount: Int?,
  val tripList: List<Trip>?
)
