package com.melsavia.bankpocztowy.cards.list

import app.cards.CardPromoBanner

/**
 * The promo banner row, shown first in the valid cards' list when the bank sends a banner to show.
 */
data class PromoItem(val promoCard: CardPromoBanner) : CardListRow
