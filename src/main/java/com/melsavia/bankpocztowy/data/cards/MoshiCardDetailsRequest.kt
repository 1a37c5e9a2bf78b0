package com.melsavia.bankpocztowy.data.cards

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiCardDetailsRequestJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiCardDetailsRequest(
    val productId: String,
)
