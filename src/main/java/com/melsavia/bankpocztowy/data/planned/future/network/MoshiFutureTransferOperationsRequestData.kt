/*
 * Request payload with an optional cursor and an optional filter, plus a required maxRows count.
 * Moshi builds its JSON adapter from the annotation.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiFutureTransferOperationsRequestData(
    val cursor: String?,
    val filter: MoshiTransactionFilter?,
    val maxRows: Int
)
