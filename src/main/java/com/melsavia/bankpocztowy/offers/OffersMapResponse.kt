/*
 * A Moshi-generated adapter reads the offers grouped by OfferType into per-type lists.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffersMapResponse(
    val offers: Map<OfferType, List<Offer>>
)
