package app.loans

import loans.LoanRepository
import androidx.paging.PagingData
import com.melsavia.bankpocztowy.domain.history.data.OperationData

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import io.reactivex.rxjava3.core.Flowable as e_2

class HistoryFilterUseCase(
    private val repository: LoanRepository,
) {

    /**
     * Passes the filter data to the repository unchanged and adds no filtering of its own.
     */
    fun getFilteredHistory(filterData: HistoryFilterData): e_2<PagingData<OperationData>> =
        repository.getLoanRepaymentHistory(filterData)
}
