/*
 * Plain value type for a loan schedule response that Moshi maps to and from JSON; four fields are
 * required and the nullable ones may be missing.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiLoanScheduleResponseData(
    val cnt: Int,
    val cursor: String?,
    val evaluateDate: Date?,
    val firstRowIndex: Int,
    val installment: List<MoshiInstallmentData>,
    val interestRate: BigDecimal,
    val isLoanVacation: Boolean?,
    val installmentsSuspended: List<MoshiInstallmentsSuspendedData>?
)
