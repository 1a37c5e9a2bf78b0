/*
 * Fetches the promo card's offer, then passes its externalId to the repository's getTalneDex,
 * whose result is returned.
 */
package talneDex

import app.card.CardRepository
import offers.CardOfferUseCase

class TalneDexInteractor(
    private val repository: CardRepository,
    private val fetchOfferForPromoCard: CardOfferUseCase
) {

    fun fetchTalneDex() =
        fetchOfferForPromoCard.getCardOffer()
            .flatMap { offer ->
                repository.getTalneDex(offer.externalId)
            }
}
