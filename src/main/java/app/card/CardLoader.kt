package app.card

import ij.q_2

class CardLoader(private val repo: CardRepository) {

    /**
     * Passes the id straight to the repository without mapping or caching.
     */
    fun getCard(cardId: String): q_2<CardData> = repo.getCard(cardId)
}
