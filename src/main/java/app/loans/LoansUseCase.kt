/*
 * Loads the loan list by returning LoanRepository.getLoans unchanged, with no extra mapping.
 */
package app.loans

import loans.LoanRepository
import com.melsavia.bankpocztowy.domain.loan.data.Loan

import io.reactivex.rxjava3.core.Single

class LoansUseCase(
    private val repository: LoanRepository,
) {

    fun loadLoans(): Single<Result<List<Loan>>> = repository.getLoans()
}
