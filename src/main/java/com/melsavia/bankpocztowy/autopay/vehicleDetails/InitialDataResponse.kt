/*
 * Holds a decoded reply with a version number, vehicle categories, countries, operator types and
 * operators, plus a status that may be absent. Only rsStatus may be null.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InitialDataResponse(
    val rsStatus: RsStatusResponse?,
    val dictionaryVersion: Int,
    val vehicleCategories: List<VehicleCategory>,
    val vehicleCountries: List<VehicleCountry>,
    val operatorTypes: List<String>,
    val operators: List<AutopayOperator>
): Serializable
