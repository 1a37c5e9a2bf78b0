/*
 * Confirmation order: orderId is required, while txRef and confirmation may be null.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransactionConfirmationOrder(
    val txRef: String?,
    val confirmation: Boolean?,
    val orderId: String
)
