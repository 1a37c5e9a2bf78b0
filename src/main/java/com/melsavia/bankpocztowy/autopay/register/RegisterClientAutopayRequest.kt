/*
 * Registration request body with the same fields as the login request plus a single BM declaration
 * under OswiadczeniaBM. Token defaults to "" and language to "pl".
 */
package com.melsavia.bankpocztowy.autopay.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterClientAutopayRequest(
  val token: String? = "",
  @Json(name = "email")
  val clientEmail: String,
  @Json(name = "OswiadczeniaBP")
  val declarationBPRequest: List<DeclarationBPrequest>,
  @Json(name = "OswiadczeniaBM")
  val declarationBMRequest: DeclarationBMrequest,
  @Json(name = "jezykKomunikacji")
  val communicationLanguage: String = "pl"
)
