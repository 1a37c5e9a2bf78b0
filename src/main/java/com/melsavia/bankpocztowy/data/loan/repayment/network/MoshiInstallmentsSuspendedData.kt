/*
 * Holds one suspended-installment record read from JSON: the application date, a month name, and a
 * from-to date range, all required.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiInstallmentsSuspendedData(
    val dateApplication: Date,
    val monthName: String,
    val dateFrom: Date,
    val dateTo: Date
)
