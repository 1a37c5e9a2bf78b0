/*
 * Sealed base for list rows that each hold one card.
 */
package com.melsavia.bankpocztowy.cards.list

import app.cards.Card

sealed class CardListItem(open val card: Card) : CardListRow
