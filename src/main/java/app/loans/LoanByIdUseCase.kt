/*
 * Looks up one loan by id by delegating directly to LoanRepository.getLoan and returning its
 * Single of Result as it is.
 */
package app.loans

import loans.LoanRepository
import com.melsavia.bankpocztowy.domain.loan.data.Loan

import io.reactivex.rxjava3.core.Single

class LoanByIdUseCase(
    private val repository: LoanRepository,
) {

    /**
     * Passes loanId to the repository unchanged.
     */
    fun getLoan(loanId: String): Single<Result<Loan>> = repository.getLoan(loanId)
}
