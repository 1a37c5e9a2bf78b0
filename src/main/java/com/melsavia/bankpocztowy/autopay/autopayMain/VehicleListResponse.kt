/*
 * Holds the vehicle list reply, mapping the JSON keys liczbaPojazdow and ListaPojazdow to
 * vehicleCount and vehicleList, and only vehicleCount cannot be null.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleListResponse(
        val rsStatus: RsStatusResponse?,
        @Json(name = "liczbaPojazdow")
        val vehicleCount: Int,
        @Json(name = "ListaPojazdow")
        val vehicleList: VehicleList?
) : Serializable
