/*
 * Serializable holder for a response that carries only a nullable status object.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RemoveVehicleAutopayResponse(
		val rsStatus: RsStatusResponse?
) : Serializable
