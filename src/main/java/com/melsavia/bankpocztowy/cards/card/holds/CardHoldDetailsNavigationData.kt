/*
 * Holds one card hold's amount, date, place, card number and type text, and is Serializable so it
 * can pass through a Bundle.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable
import java.util.Date

data class CardHoldDetailsNavigationData(
    val amount: Amount,
    val date: Date,
    val place: String?,
    val cardNumber: String,
    val holdTypeDescription: String
) : Serializable
