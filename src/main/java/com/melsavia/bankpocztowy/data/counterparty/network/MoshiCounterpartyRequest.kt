/*
 * Wraps a MoshiCounterpartiesFilter under a single, non-null "filter" key for Moshi.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCounterpartyRequest(
    @Json(name = "filter") val filter: MoshiCounterpartiesFilter
)
