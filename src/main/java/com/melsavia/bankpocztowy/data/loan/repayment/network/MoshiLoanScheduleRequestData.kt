/*
 * Request body for one page of a loan schedule. cursor may be null, while loanId and maxRows are
 * required.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiLoanScheduleRequestData(
    val cursor: String?,
    val loanId: String,
    val maxRows: Int
)
