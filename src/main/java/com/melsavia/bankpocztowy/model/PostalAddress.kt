/*
 * Postal address exchanged as JSON, with every part nullable. generateAdapter makes Moshi use
 * PostalAddressJsonAdapter, and each JSON key equals its property name.
 */
package com.melsavia.bankpocztowy.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostalAddress(
    @Json(name = "aptNbr")
    val aptNbr: String?,
    @Json(name = "city")
    val city: String?,
    @Json(name = "country")
    val country: String?,
    @Json(name = "homeNbr")
    val homeNbr: String?,
    @Json(name = "postalCode")
    val postalCode: String?,
    @Json(name = "street")
    val street: String?
)
