package com.melsavia.bankpocztowy.data.history.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiHistoryDownloadConfirmationRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiHistoryDownloadConfirmationRequestData(
    val operationId: String,
)
