/*
 * Passes the filter data straight to the repository's history query and returns its result
 * unchanged.
 */
package history

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData

class HistoryFilterUseCase(
    private val historyRepository: HistoryRepository
) {

    fun filterHistory(filterData: HistoryFilterData) = historyRepository.getHistory(filterData)
}
