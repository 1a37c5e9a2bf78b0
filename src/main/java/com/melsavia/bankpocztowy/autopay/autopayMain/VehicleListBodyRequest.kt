/*
 * Request payload holding a user id, an agreement id and paging fields; responseLimit defaults to
 * 100 and offset to 0.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleListBodyRequest(
    val BM_AP_UserUUID: String?,
    @Json(name = "idZgody")
    val agreementId: Int?,
    @Json(name = "limitOdpowiedzi")
    val responseLimit: Int = 100,
    val offset: Int = 0
)
