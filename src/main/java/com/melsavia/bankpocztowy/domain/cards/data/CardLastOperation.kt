/*
 * One recent card operation; every field is nullable, so callers must handle any missing value.
 */
package com.melsavia.bankpocztowy.domain.cards.data

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable
import java.util.Date

data class CardLastOperation(
    val amount: Amount?,
    val date: Date?,
    val operation: CardOperation?,
    val place: String?
) : Serializable
