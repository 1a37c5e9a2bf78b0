/*
 * Decoded response in which commission comes from the "commissionAmount" key. Every property is
 * non-null, so any missing or null key makes decoding fail.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiPrepareSolmeTraResponseData(
    @Json(name = "commissionAmount")
    val commission: MoshiAmount,
    val commissionDescription: String,
    val deliveryDate: Date,
    val paymentDetails: MoshiPrepareCardPaymentDetailsData,
    val transferId: String,
)
