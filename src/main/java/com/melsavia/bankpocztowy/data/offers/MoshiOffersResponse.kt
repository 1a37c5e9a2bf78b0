package com.melsavia.bankpocztowy.data.offers

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiOffersResponseJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiOffersResponse(
    val offers: List<MoshiOffer>,
)
