/*
 * Holds one promo card; JSON key externalId maps to offerExternalId, and only imageLink and
 * description are non-null.
 */
package com.melsavia.bankpocztowy.data.cards.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPromoCardData(
    val imageLink: String,
    val offerLink: String?,
    @Json(name = "externalId")
    val offerExternalId: String?,
    val title: String?,
    val description: List<String>
)
