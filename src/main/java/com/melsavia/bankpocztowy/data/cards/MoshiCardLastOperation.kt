/*
 * Holds a card's last operation as amount, date, operation and place, all nullable so any may be
 * missing.
 */
package com.melsavia.bankpocztowy.data.cards

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardOperation
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiCardLastOperation(
    val amount: MoshiAmount?,
    val date: Date?,
    val operation: CardOperation?,
    val place: String?
)
