/*
 * Wraps one nullable rsStatus; UpdateVehicleAutopayResponseJsonAdapter maps it to and from JSON,
 * and Serializable lets it be passed whole.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UpdateVehicleAutopayResponse(
    val rsStatus: RsStatusResponse?
) : Serializable
