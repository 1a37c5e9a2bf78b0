/*
 * Serializable declaration model with a required numeric id, content and required flag, read from
 * Polish JSON keys by DeclarationBPJsonAdapter.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class DeclarationBP(
    @Json(name = "idOswiadczenia") val declarationId: Int,
    @Json(name = "identyfikatorOswiadczenia") val declarationIdentifier: String?,
    @Json(name = "lpOswiadzcenia") val decalrationOrder: Int?,
    @Json(name = "trescOswiadczenia") val declarationContent: String,
    @Json(name = "typOswiadczenia") val declarationType: AutopayDeclarationType?,
    @Json(name = "wymagalnoscOswiadczenia") val declarationRequired: Boolean
) : Serializable
