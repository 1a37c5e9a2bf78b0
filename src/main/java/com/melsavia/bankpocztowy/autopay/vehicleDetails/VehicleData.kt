/*
 * Holds one vehicle read from JSON; @Json maps three keys onto properties, and NRB, under its own
 * key, is the only field that may be null.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VehicleData(
        @Json(name = "OperatorzyOplat") val paymentOperators: List<PaymentOperator>,
        @Json(name = "nrRej") val plateNumber: String,
        @Json(name = "krajRejestracji") val countryCode: String,
        val NRB: String?
)
