package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiFutureTransferOperationRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiFutureTransferOperationRequestData(
    val transferId: String,
)
