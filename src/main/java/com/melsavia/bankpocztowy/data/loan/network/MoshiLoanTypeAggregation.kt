/*
 * Moshi's generated adapter decodes one per-loan-type summary; every field is nullable, so missing
 * JSON keys become null.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiLoanTypeAggregation(
    val amount: MoshiAmount?,
    val loanType: String?,
    val nct: String?,
    val productIds: List<String>?
)
