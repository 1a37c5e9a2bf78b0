/*
 * Holds a required cnt plus an optional cursor, results list and summaries list read from JSON.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiHistoryResponseData(
    val cnt: Int,
    val cursor: String?,
    val results: List<MoshiOperationData>?,
    val summaries: List<MoshiHistorySummaryEntry>?,
)
