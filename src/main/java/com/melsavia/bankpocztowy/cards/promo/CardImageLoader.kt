package com.melsavia.bankpocztowy.cards.promo

/**
 * Receives the click on a promo card, with the card's offer id.
 */
interface CardImageLoader {
    fun loadImage(url: String?)
}
