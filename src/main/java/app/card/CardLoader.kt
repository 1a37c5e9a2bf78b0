/*
 * Loads a card's details by id straight from the card repository.
 */
package app.card

import com.melsavia.bankpocztowy.domain.cards.data.CardDetails as CardData
import io.reactivex.rxjava3.core.Single

class CardLoader(private val repo: CardRepository) {

    fun getCard(cardId: String): Single<CardData> = repo.fetchCardDetails(cardId)
}
