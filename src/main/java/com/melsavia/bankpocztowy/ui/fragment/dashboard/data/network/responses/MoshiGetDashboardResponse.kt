package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonClass

/**
 * The dashboard's first screen (dashboard/accountTransactionsOthers): the accounts, the default
 * marketing offer if any, and the first account's recent operations.
 */
@JsonClass(generateAdapter = true)
data class MoshiGetDashboardResponse(
  val accounts: List<MoshiDashboardAccount>,
  val defaultMarketingOffer: MarketingOfferKt?,
  val firstAccountTransactions: List<MoshiDashboardTransactionHistoryItemData>
)
