/*
 * Holds overdraft figures parsed from JSON: five money amounts, an interest rate and a repayment
 * date, each nullable so any may be missing.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiOverdraft(
    val arrears: MoshiAmount?,
    val interestRate: BigDecimal?,
    val interestRateAmount: MoshiAmount?,
    val left: MoshiAmount?,
    val overdraft: MoshiAmount?,
    val repayDate: Date?,
    val spend: MoshiAmount?
)
