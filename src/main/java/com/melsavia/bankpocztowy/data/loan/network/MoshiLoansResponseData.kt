/*
 * Loan query response carrying three independent lists; Moshi decodes an absent or null array as
 * null rather than empty.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiLoansResponseData(
    val loanTypes: List<MoshiNumberAttribute>?,
    val loanByCustomers: List<MoshiLoanCustomerAggregation>?,
    val loans: List<MoshiLoan>?
)
