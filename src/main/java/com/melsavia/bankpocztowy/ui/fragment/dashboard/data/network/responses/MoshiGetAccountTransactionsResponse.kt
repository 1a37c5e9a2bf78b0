/*
 * Response holding a list of transaction history items, with a Moshi-generated JSON adapter.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetAccountTransactionsResponse(
  val transactions: List<MoshiDashboardTransactionHistoryItemData>
)
