/*
 * Describes one payment operator as a Serializable value whose @Json keys differ from its property
 * names; only operatorStatus may be null.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentOperator(
  @Json(name = "dostepnoscOperatora") val isOperatorAvailable: Boolean,
  @Json(name = "kategoria") val category: Int,
  @Json(name = "kodOperatora") val operatorCode: String,
  @Json(name = "statusOperatora") val operatorStatus: String?
) : Serializable
