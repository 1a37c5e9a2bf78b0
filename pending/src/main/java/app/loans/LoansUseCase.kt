package app.loans

import io.reactivex.rxjava3.core.Single as q_2

class LoansUseCase(
    private val repository: LoanRepository,
) {

    /**
     * Takes no arguments and returns the repository result with a star-projected type argument.
     */
    fun loadLoans(): q_2<*> = repository.getLoans()
}
