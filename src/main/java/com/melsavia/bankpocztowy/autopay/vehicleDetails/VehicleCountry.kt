/*
 * Pairs a country code with its name; both are required and non-null when read from JSON.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleCountry(
    val code: String,
    val name: String
) : Serializable
