/*
 * Exposes the card list by delegating to the card repository unchanged.
 */
package app.cards

import app.card.CardRepository

class CardListSource(
    private val cardRepository: CardRepository
) {

    fun getCardList() = cardRepository.fetchCardList()
}
