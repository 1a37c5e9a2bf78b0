/*
 * Carries an amount together with source and destination currency strings, serialized to and from
 * JSON by Moshi.
 */
package com.melsavia.bankpocztowy.data.currency.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCrossCurrencyAmountRequest(
    val amount: MoshiAmount,
    val destCurrency: String,
    val sourceCurrency: String
)
