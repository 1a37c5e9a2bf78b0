/*
 * Prepares a repayment by handing PrepareRepaymentData straight to CardRepository.
 */
package app.repayment

import app.card.CardRepository

class PrepareRepaymentUseCase(
    private val repository: CardRepository
) {
    fun prepareRepayment(data: PrepareRepaymentData) = repository.prepareSolmeTra(data)
}
