package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiValdaFenUrlDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiValdaFenUrlData(
    val redirectUrl: String,
)
