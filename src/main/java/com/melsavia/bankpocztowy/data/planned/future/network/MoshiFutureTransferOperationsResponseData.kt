/*
 * Carries a required count, an optional cursor and an optional list of transfer operations, read
 * from and written to JSON by MoshiFutureTransferOperationsResponseDataJsonAdapter.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiFutureTransferOperationsResponseData(
    val count: Int,
    val cursor: String?,
    val transfers: List<MoshiFutureTransferOperation>?
)
