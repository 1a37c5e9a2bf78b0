/*
 * Holds one trip record read from a JSON response: a status block, entry and exit times and
 * points, plate and operator details, an amount that may be absent, and a payment status that
 * stays mutable.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class TripGetResponse(
    val rsStatus: RsStatusResponse,
    val tripRef: String,
    val name: String,
    val entryDateTime: Date,
    val exitDateTime: Date,
    val amount: BigDecimal?,
    val currency: String,
    val entryPoint: String,
    val exitPoint: String,
    val operatorCode: String,
    val plateNumber: String,
    var paymentStatus: PaymentStatus
)
