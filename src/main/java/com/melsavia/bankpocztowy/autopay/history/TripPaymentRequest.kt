/*
 * Holds the trip reference and type sent to pay for a trip, on top of the AutopayRequest base.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.AutopayRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripPaymentRequest(
    val tripRef: String,
    val type: String
) : AutopayRequest()
