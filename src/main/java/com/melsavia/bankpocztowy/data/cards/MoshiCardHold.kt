/*
 * Describes a card hold: amount and date are required, while counterpartyName and place may be
 * null.
 */
package com.melsavia.bankpocztowy.data.cards

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiCardHold(
    val amount: MoshiAmount,
    val counterpartyName: String?,
    val place: String?,
    val date: Date
)
