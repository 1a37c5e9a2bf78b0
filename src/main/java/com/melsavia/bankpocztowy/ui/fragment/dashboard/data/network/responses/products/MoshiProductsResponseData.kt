/*
 * Holds the full products response: lists of liability groups, marketing offers and savings
 * groups, plus total liabilities and total savings amounts, all required.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.AmountKt
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MarketingOfferKt
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiProductsResponseData(
    val liabilitiesGroups: List<MoshiLiabilitiesGroupData>,
    val remainingMarketingOffers: List<MarketingOfferKt>,
    val savingsGroups: List<MoshiSavingsGroupData>,
    val totalLiabilities: AmountKt,
    val totalSavings: AmountKt
)
