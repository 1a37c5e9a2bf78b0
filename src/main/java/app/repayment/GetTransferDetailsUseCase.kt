/*
 * Pushes a repayment for a transfer id and returns the repository's Completable unchanged.
 */
package app.repayment

import app.card.CardRepository
import io.reactivex.rxjava3.core.Completable

class GetTransferDetailsUseCase(private val repository: CardRepository) {
    fun pushRepayment(transferId: String): Completable = repository.pushSolmeTra(transferId)
}
