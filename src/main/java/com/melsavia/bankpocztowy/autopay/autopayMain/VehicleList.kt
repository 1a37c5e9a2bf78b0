/*
 * Wraps the vehicle array sent under Pojazd. A missing or null array gives a null list.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleList(
    @Json(name = "Pojazd")
    val vehicle: List<Vehicle>?
)
