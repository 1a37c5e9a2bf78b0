package com.melsavia.bankpocztowy.data.message.list.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiFilterMessagesJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiFilterMessages(
    val searchPhrase: String,
)
