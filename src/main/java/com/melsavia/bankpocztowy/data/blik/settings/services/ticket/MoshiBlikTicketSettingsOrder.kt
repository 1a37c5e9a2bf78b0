/*
 * Holds an orderId and two boolean flags. Its adapter requires all three JSON keys and rejects
 * nulls.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikTicketSettingsOrder(
    val orderId: String,
    val fastPayment: Boolean,
    val confirmationLessTransactions: Boolean
)
