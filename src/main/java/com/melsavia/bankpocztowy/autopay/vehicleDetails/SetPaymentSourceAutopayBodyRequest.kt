/*
 * Request body for setting an autopay payment source. Moshi writes vehicleId, agreementId and
 * plateNumber under the keys idPojazdu, idZgody and nrRej, and token defaults to empty.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentSourceAutopayBodyRequest(
    val token: String? = "",
    @Json(name = "idPojazdu")
    val vehicleId: Int,
    val BM_AP_UserUUID: String?,
    @Json(name = "idZgody")
    val agreementId: Int?,
    @Json(name = "nrRej")
    val plateNumber: String,
    val NRB: String
)
