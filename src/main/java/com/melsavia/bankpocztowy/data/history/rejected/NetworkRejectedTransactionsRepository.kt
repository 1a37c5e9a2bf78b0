/*
 * Supplies a paged RxJava stream of rejected history operations for one filter. `filterHistory`
 * builds a `Pager` whose factory creates a fresh `TransactionsPagingSource` each time the paging
 * data is invalidated. Each source combines the captured filter with the current cursor and load
 * size into a request, calls `fetchRejectedHistory`, and maps the response through
 * `TransactionPageMapper`. Failures are turned into error results rather than ending the stream.
 * Paging moves forward only, starting from a null cursor.
 */
package com.melsavia.bankpocztowy.data.history.rejected

import amount.AmountMapper
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import androidx.paging.rxjava3.flowable
import app.history.HistoryApi
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryRequestData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData as HistoryOperationItemData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.api.history.HistoryApi as RejectedTransactionsRepository

class NetworkRejectedTransactionsRepository(private val endpoint: HistoryApi) : RejectedTransactionsRepository {

    override fun filterHistory(filterData: HistoryFilterData): Flowable<PagingData<HistoryOperationItemData>> {
        return Pager(
            config = PagingConfig(pageSize = 30, initialLoadSize = 30),
            pagingSourceFactory = { TransactionsPagingSource(filterData) }
        ).flowable
    }

    private inner class TransactionsPagingSource(private val filterData: HistoryFilterData) :
        RxPagingSource<String, HistoryOperationItemData>() {

        /**
         * Returning null makes every refresh restart from the first page with a null cursor,
         * rather than resuming near the last viewed position.
         */
        override fun getRefreshKey(state: PagingState<String, HistoryOperationItemData>): String? {
            return null
        }

        override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, HistoryOperationItemData>> {
            // `params.key` is null on the first load, and the cursor from the previous page after
            // that. Missing min or max amounts stay null, and the single `productId` is wrapped in
            // a one-element list.
            val requestData = MoshiHistoryRequestData(
                contains = filterData.contains,
                cursor = params.key,
                fromDate = filterData.dateRangeType.range.dateFrom,
                toDate = filterData.dateRangeType.range.dateTo,
                maxRows = params.loadSize,
                maxAmount = filterData.maxAmount?.let { AmountMapper.toMoshi(it) },
                minAmount = filterData.minAmount?.let { AmountMapper.toMoshi(it) },
                productIds = listOf(filterData.productId),
            )
            // `onErrorReturn` turns request and mapping failures into `LoadResult.Error`, so the
            // pager shows an error state and can retry instead of the `Flowable` terminating.
            return endpoint.fetchRejectedHistory(requestData)
                .map(TransactionPageMapper)
                .onErrorReturn(::toErrorResult)
        }

        private fun toErrorResult(throwable: Throwable) : LoadResult<String, HistoryOperationItemData> {
            return LoadResult.Error(throwable)
        }
    }
}
