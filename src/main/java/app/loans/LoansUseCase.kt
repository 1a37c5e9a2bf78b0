package app.loans

import ij.q_2

class LoansUseCase(
    private val repository: LoanRepository,
) {

    /**
     * Takes no arguments and returns the repository result with a star-projected type argument.
     */
    fun loadLoans(): q_2<*> = repository.getLoans()
}
