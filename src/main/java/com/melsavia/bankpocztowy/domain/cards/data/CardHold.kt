/*
 * One pending hold on a card: required amount and date, optional place.
 */
package com.melsavia.bankpocztowy.domain.cards.data

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable
import java.util.Date

data class CardHold(
    val amount: Amount,
    val place: String?,
    val date: Date
) : Serializable
