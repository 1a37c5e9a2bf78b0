/*
 * Gets the ValdaFen URL for a card id by passing the call straight to the card repository.
 */
package app.consents

import app.card.CardRepository
import io.reactivex.rxjava3.core.Single

class CardInfoUseCase(private val repository: CardRepository) {
    fun getValdaFenUrl(cardId: String): Single<String> {
        return repository.getValdaFenUrl(cardId)
    }
}
