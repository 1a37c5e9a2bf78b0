package com.melsavia.bankpocztowy.data.history.network

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.history.data.HistorySummaryData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiHistorySummaryEntry(
    val balance: MoshiAmount,
    val benefit: MoshiAmount,
    val remit: MoshiAmount,
) {
    /**
     * Each call maps all three amounts afresh, because nothing is cached on the entry.
     */
    fun toHistorySummaryData(): HistorySummaryData =
        HistorySummaryData(
            balance = AmountMapper.toDomain(balance),
            benefit = AmountMapper.toDomain(benefit),
            remit = AmountMapper.toDomain(remit),
        )
}
