/*
 * Holds request parameters read and written by MoshiHistoryRequestDataJsonAdapter, where every
 * field may be null or absent except maxRows and productIds.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
class MoshiHistoryRequestData(
    val contains: String?,
    val cursor: String?,
    val fromDate: LocalDateTime?,
    val toDate: LocalDateTime?,
    val maxRows: Int,
    val maxAmount: MoshiAmount?,
    val minAmount: MoshiAmount?,
    val productIds: List<String>,
)
