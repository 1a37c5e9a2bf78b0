/*
 * Request body that names one trip by tripRef; type is TRIP unless a caller sets it.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.AutopayRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripGetRequest(
    val tripRef: String,
    val type: String = "TRIP"
) : AutopayRequest()
