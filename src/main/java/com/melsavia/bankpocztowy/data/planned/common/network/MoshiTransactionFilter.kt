/*
 * Holds the optional criteria of a transaction search: an amount range, a date range, product ids
 * and a phrase. Every property defaults to null, and Moshi generates the adapter for it.
 */
package com.melsavia.bankpocztowy.data.planned.common.network

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiTransactionFilter(
    val amountMax: BigDecimal? = null,
    val amountMin: BigDecimal? = null,
    val dateFrom: Date? = null,
    val dateTo: Date? = null,
    val productIds: List<String>? = null,
    val searchPhrase: String? = null
)
