package loans

import androidx.paging.PagingData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The customer's loans and their repayment history (LoansNetworkRepository reads them from the bank). */
interface LoanRepository {
    fun getLoans(): Single<Result<List<Loan>>>

    fun getLoan(loanId: String): Single<Result<Loan>>

    fun getLoanRepaymentHistory(filterData: HistoryFilterData): Flowable<PagingData<OperationData>>
}
