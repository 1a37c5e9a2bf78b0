/*
 * A Moshi-generated adapter reads the offers as one flat list.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffersResponse(
    val offers: List<Offer>
)
