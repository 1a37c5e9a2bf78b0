/*
 * Request body with a token defaulting to an empty string, a nullable user id, and a required
 * vehicle id sent as "idPojazdu".
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveVehicleAutopayBodyRequest(
	val token: String? = "",
	val BM_AP_UserUUID: String?,
	@Json(name = "idPojazdu")
	val vehicleId: Int
)
