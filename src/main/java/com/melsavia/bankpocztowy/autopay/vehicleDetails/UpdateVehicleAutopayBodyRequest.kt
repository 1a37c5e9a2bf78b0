/*
 * Request body for updating a vehicle's autopay operators; BM_AP_UserUUID is sent as userUuid, and
 * token defaults to empty.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateVehicleAutopayBodyRequest(
    val token: String? = "",
    val vehicleId: Int,
    @Json(name = "userUuid")
    val BM_AP_UserUUID: String,
    val operators: List<UpdateOperator>
)
