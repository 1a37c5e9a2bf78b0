package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiStandingOrderResponseDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiStandingOrderResponseData(
    val standingOrder: MoshiStandingOrder,
)
