/*
 * Request body that pairs a transaction reference with a boolean confirmation; both fields are
 * required.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPostTransactionConfirmationRequest(
    val txRef: String,
    val confirmation: Boolean,
)
