package history

import androidx.paging.PagingData
import app.download.DownloadFileResponse
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistorySummaryData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The operation history: paged operations for a filter, the products to filter by, the summary
 * and an operation's confirmation document (data.history.NetworkHistoryRepository).
 */
interface HistoryRepository {
    fun getHistory(filterData: HistoryFilterData): Flowable<PagingData<OperationData>>

    fun downloadHistoryConfirmation(operationId: String): Single<DownloadFileResponse>

    fun getProducts(): Single<Result<List<HistoryProductData>>>

    fun getSummary(): Single<Result<HistorySummaryData>>
}
