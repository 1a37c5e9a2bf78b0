package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiPushSolmeTraRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiPushSolmeTraRequestData(
    val transferId: String,
)
