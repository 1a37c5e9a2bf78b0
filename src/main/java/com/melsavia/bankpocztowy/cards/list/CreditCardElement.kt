/*
 * List row that holds a credit card; the adapter shows it with the card holder.
 */
package com.melsavia.bankpocztowy.cards.list

import app.cards.Card

data class CreditCardElement(override val card: Card) : CardListItem(card)
