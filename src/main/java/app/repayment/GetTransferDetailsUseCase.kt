package app.repayment

import app.card.CardRepository
import io.reactivex.rxjava3.core.Completable as a_2

class GetTransferDetailsUseCase(private val repository: CardRepository) {
    /**
     * The explicit return type fixes the result type exposed to callers.
     */
    fun getTransferDetails(transferId: String): a_2 = repository.pushSolmeTra(transferId)
}
