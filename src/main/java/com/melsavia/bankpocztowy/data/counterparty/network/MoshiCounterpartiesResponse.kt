/*
 * Holds one page of counterparties from the server, with the page count and a searchCharsCount
 * value, all required.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCounterpartiesResponse(
    @Json(name = "counterparties")
    val counterparties: List<MoshiCounterparty>,
    @Json(name = "pageCount")
    val pageCount: Int,
    @Json(name = "searchCharsCount")
    val searchCharsCount: Int
)
