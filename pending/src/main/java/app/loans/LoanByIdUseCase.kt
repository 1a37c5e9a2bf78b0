package app.loans

import io.reactivex.rxjava3.core.Single as q_2

class LoanByIdUseCase(
    private val repository: LoanRepository,
) {

    /**
     * Passes loanId to the repository unchanged; the result type argument is hidden as a star
     * projection.
     */
    fun getLoan(loanId: String): q_2<*> = repository.getLoan(loanId)
}
