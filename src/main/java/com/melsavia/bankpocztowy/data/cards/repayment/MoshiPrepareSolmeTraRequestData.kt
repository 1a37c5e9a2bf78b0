/*
 * Request body holding two product ids, sender and recipient account data and payment details;
 * both account numbers use JSON keys ending in "Nrb", and channel defaults to "MOBILE".
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPrepareSolmeTraRequestData(
    val accountProductId: String,
    val cardProductId: String,
    @Json(name = "recipientAccountNrb")
    val recipientAccountNumber: String,
    val senderAccountName: String,
    @Json(name = "senderAccountNrb")
    val senderAccountNumber: String,
    val paymentDetails: MoshiPrepareCardPaymentDetailsData,
    val channel: String = "MOBILE",
)
