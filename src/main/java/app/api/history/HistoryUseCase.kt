/*
 * Passes a history filter straight to the history API and returns its paged stream of operations
 * unchanged.
 */
package app.api.history

import androidx.paging.PagingData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import io.reactivex.rxjava3.core.Flowable

class HistoryUseCase(private val repository: HistoryApi) {
    fun getHistory(filterData: HistoryFilterData): Flowable<PagingData<OperationData>> {
        return repository.filterHistory(filterData)
    }
}
