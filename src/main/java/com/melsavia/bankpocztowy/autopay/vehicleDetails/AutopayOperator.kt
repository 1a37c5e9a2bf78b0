/*
 * Moshi-serialized, Serializable data for an operator: five required strings, a status, and
 * non-null lists of vehicle countries and categories, none with defaults.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AutopayOperator(
    val code: String,
    val shortName: String,
    val name: String,
    val description: String,
    val type: String,
    val status: AutopayOperatorStatus,
    val vehicleCountries: List<VehicleCountry>,
    val vehicleCategories: List<VehicleCategory>
) : Serializable
