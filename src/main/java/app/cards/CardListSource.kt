package app.cards

import app.card.CardRepository

internal class CardListSource(
    private val cardRepository: CardRepository
) {

    /**
     * Delegates straight to CardRepository, with no filtering or caching here.
     */
    fun getCardList() = cardRepository.getCardList()
}
