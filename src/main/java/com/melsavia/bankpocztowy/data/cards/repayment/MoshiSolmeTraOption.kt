/*
 * Pairs a SolmeTraOption value with its MoshiAmount as one JSON object for Moshi.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSolmeTraOption(
    val option: SolmeTraOption,
    val amount: MoshiAmount
)
