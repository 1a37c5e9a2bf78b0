/*
 * Holds one loan installment read from JSON: its date, the total amount and its parts, and the
 * capital still left. All of these values are required and non-null.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiInstallmentData(
    val amount: MoshiAmount,
    val capital: MoshiAmount,
    val capitalLeft: MoshiAmount,
    val date: Date,
    val insurance: MoshiAmount,
    val interest: MoshiAmount,
    val surcharge: MoshiAmount
)
