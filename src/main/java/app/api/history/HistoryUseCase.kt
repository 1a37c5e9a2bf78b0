package app.api.history

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import io.reactivex.rxjava3.core.Flowable as e_2

class HistoryUseCase(private val repository: HistoryApi) {
    /**
     * filterData reaches the repository unchanged; all filtering happens there.
     */
    fun getHistory(filterData: HistoryFilterData): e_2<*> {
        return repository.filterHistory(filterData)
    }
}
