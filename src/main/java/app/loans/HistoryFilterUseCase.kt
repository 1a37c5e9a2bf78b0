/*
 * Forwards a history filter unchanged to the loan repository's repayment-history query and returns
 * that repository's stream of paged operations as it is.
 */
package app.loans

import loans.LoanRepository
import androidx.paging.PagingData
import com.melsavia.bankpocztowy.domain.history.data.OperationData

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import io.reactivex.rxjava3.core.Flowable

class HistoryFilterUseCase(
    private val repository: LoanRepository,
) {

    fun getFilteredHistory(filterData: HistoryFilterData): Flowable<PagingData<OperationData>> =
        repository.getLoanRepaymentHistory(filterData)
}
