/*
 * Request body for registering a vehicle. Only token has a default, so callers may omit it;
 * agreementId and vehicleData map to the keys idZgody and DanePojazdu.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RegisterVehicleAutopayBodyRequest(
    val token: String? = "",
    val BM_AP_UserUUID: String?,
    @Json(name = "idZgody") val agreementId: Int?,
    @Json(name = "DanePojazdu") val vehicleData: VehicleData
)
