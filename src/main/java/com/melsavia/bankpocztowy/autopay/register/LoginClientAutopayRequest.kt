/*
 * Login request body in which token defaults to "" and communicationLanguage to "pl", while email
 * and the BP declaration list have no defaults.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginClientAutopayRequest(
  val token: String? = "",
  @Json(name = "email")
  val clientEmail: String,
  @Json(name = "OswiadczeniaBP")
  val declarationBPRequest: List<DeclarationBPrequest>,
  @Json(name = "jezykKomunikacji")
  val communicationLanguage: String = "pl"
)
