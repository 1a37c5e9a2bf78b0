/*
 * Holds a card payment's amount, description and execution date as a JSON object mapped by Moshi.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiPrepareCardPaymentDetailsData(
    val amount: MoshiAmount,
    val description: String,
    val executionDate: Date
)
