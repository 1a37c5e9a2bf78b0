/*
 * Holds the client's autopay registration reply as four nullable fields, so any absent value stays
 * null; the JSON key idZgody maps to agreementId.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayClientStatus
import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientAutopayResponse(
    val rsStatus: RsStatusResponse?,
    val statusBM: AutopayClientStatus?,
    val BM_AP_UserUUID: String?,
    @Json(name = "idZgody") val agreementId: Int?
)
