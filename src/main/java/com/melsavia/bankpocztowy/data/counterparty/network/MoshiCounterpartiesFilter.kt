/*
 * Holds the counterparty search filter sent as JSON: optional text, a required list of types and
 * two flags, where bim defaults to true.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCounterpartiesFilter(
    @Json(name = "filterText")
    val filterText: String?,
    @Json(name = "types")
    val types: List<CounterpartyType>,
    @Json(name = "bim")
    val bim: Boolean = true,
    @Json(name = "telekonto")
    val telekonto: Boolean
)
