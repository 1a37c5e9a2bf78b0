/*
 * Network shape of one transaction limit; every field is nullable, and only left and limit carry
 * null defaults, which its adapter relies on when they are absent from JSON.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitChannel
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitPeriod
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransactionLimit(
    val amount: MoshiAmount?,
    val left: MoshiAmount? = null,
    val limit: MoshiAmount? = null,
    val type: TransactionLimitPeriod?,
    val channel: TransactionLimitChannel?
)
