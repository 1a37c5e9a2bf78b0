/*
 * Fetches a card's repayment options straight from CardRepository.
 */
package app.repayment

import app.card.CardRepository

class GetCardInfoUseCase(
    private val repository: CardRepository
) {
    fun fetchRepaymentOptions(cardId: String) = repository.fetchSolmeTraOptions(cardId)
}
