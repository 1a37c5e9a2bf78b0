/*
 * Holds the parsed result of a client autopay check: two required statuses, required client data,
 * and an optional response status and optional declaration lists. The @Json annotations map its
 * properties to the Polish JSON keys.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CheckClientAutopayResponse(
        val rsStatus: RsStatusResponse?,
        val statusBP: AutopayClientStatus,
        val statusBM: AutopayClientStatus,
        @Json(name = "OswiadczeniaBP") val declarationsBP: List<DeclarationBP>?,
        @Json(name = "OswiadczeniaBM") val declarationsBM: List<DeclarationBM>?,
        @Json(name = "DaneKlienta") val clientData: ClientData
) : Serializable
