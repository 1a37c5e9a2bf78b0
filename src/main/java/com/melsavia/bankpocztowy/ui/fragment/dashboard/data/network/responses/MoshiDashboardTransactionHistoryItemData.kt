/*
 * Holds one dashboard transaction-history entry; booking date, side, title and value are required,
 * while text, iconUrl and type are optional.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.network.pojo.BookingSide
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiDashboardTransactionHistoryItemData(
    val bookingDate: Date,
    val side: BookingSide,
    val text: String?,
    val title: String,
    val iconUrl: String?,
    val transactionValue: Amount,
    val type: String?
)
