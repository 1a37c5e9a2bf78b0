package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiFutureTransferOperationResponseDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiFutureTransferOperationResponseData(
    val transfer: MoshiFutureTransferOperation?,
)
