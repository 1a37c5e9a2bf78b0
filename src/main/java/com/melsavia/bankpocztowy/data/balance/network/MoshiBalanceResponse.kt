/*
 * Carries a balance response: an optional amount, an optional percentage and a required balance
 * type.
 */
package com.melsavia.bankpocztowy.data.balance.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.balance.data.BalanceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBalanceResponse(
    val balanceAmount: MoshiAmount?,
    val balancePercentage: MoshiBalancePercentage?,
    val balanceType: BalanceType
)
