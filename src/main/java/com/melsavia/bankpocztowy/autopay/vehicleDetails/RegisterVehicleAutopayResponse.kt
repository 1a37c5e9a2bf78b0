/*
 * Serializable holder for a response with a nullable status object and a nullable vehicle id read
 * from the JSON key "idPojazdu".
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RegisterVehicleAutopayResponse(
		val rsStatus: RsStatusResponse?,
		@Json(name = "idPojazdu")
		val vehicleId: Long?) : Serializable
