package com.melsavia.bankpocztowy.data.message.details

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiMarkReadRequestJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiMarkReadRequest(
    val msgId: String,
)
