/*
 * Holds four nullable amounts, a nullable title and a nullable split-payment flag, so any key may
 * be absent or null in JSON.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSplitPaymentDetails(
        val amount: MoshiAmount?,
        val amountAccount: MoshiAmount?,
        val amountAccountVAT: MoshiAmount?,
        val taxAmount: MoshiAmount?,
        val title: String?,
        val splitPayment: Boolean?
)
