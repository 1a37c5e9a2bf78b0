/*
 * Describes one declaration. The label, type and required flag are non-nullable, so Moshi rejects
 * JSON where they are missing or null. Name, order and URL may be absent. Keys such as
 * lpOswiadzcenia must match the incoming JSON exactly.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeclarationBM(
        @Json(name = "nazwaOswiadczenia") val declarationName: String?,
        @Json(name = "etykietaOswiadczenia") val declarationLabel: String,
        @Json(name = "lpOswiadzcenia") val decalrationOrder: Int?,
        @Json(name = "urlOswiadczenia") val declarationUrl: String?,
        @Json(name = "typOswiadczenia") val declarationType: AutopayDeclarationType,
        @Json(name = "wymagalnoscOswiadczenia") val declarationRequired: Boolean
) : Serializable
