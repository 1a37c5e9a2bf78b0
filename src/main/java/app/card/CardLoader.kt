package app.card

import com.melsavia.bankpocztowy.domain.cards.data.CardDetails as CardData
import io.reactivex.rxjava3.core.Single as q_2

class CardLoader(private val repo: CardRepository) {

    /**
     * Passes the id straight to the repository without mapping or caching.
     */
    fun getCard(cardId: String): q_2<CardData> = repo.fetchCardDetails(cardId)
}
