/*
 * Holds a bank address where every field is optional; each property maps to a JSON key of the same
 * name, so any subset may be present.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiEvneZaAddress(
    @Json(name = "bankCountry") val bankCountry: String?,
    @Json(name = "bankCountryCode") val bankCountryCode: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "zipCode") val zipCode: String?
)
