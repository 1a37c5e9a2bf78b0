/*
 * Describes an operator by code, availability flag and category number, each mapped by @Json to
 * the key named beside it.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOperator(
    @Json(name = "kodOperatora") val code: String,
    @Json(name = "dostepnoscOperatora") val enabled: Boolean,
    @Json(name = "kategoria") val category: Int
)
