/*
 * Moshi-parsed holds summary with three required amounts; toHoldsSummary converts each amount to
 * the domain type and builds HoldsSummaryData.
 */
package com.melsavia.bankpocztowy.data.holds

import qualaLia.HoldsSummaryData
import amount.toDomain
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiHoldsSummaryData(
    val benefit: MoshiAmount,
    val remit: MoshiAmount,
    val balance: MoshiAmount
) {
    fun toHoldsSummary(): HoldsSummaryData {
        return HoldsSummaryData(
            benefit = benefit.toDomain(),
            remit = remit.toDomain(),
            balance = balance.toDomain()
        )
    }
}
