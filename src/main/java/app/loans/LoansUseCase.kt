package app.loans

import loans.LoanRepository
import com.melsavia.bankpocztowy.domain.loan.data.Loan

import io.reactivex.rxjava3.core.Single as q_2

class LoansUseCase(
    private val repository: LoanRepository,
) {

    fun loadLoans(): q_2<Result<List<Loan>>> = repository.getLoans()
}
