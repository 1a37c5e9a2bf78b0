/*
 * Loads executed loan history one page at a time through RxJava. Each load builds a history
 * request from the fixed filter plus the page cursor, calls the history endpoint and turns the
 * response into a Page. The Page's next key is the cursor the server returned. Paging only moves
 * forward, and failures come back as an Error result rather than as an error on the Single.
 */
package com.melsavia.bankpocztowy.data.loan

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import amount.AmountMapper
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryRequestData
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryResponseData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import app.history.HistoryApi
import app.history.mapper.toOperationData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class LoanRepaymentHistoryPagingSource(
    private val historyEndpoint: HistoryApi,
    private val filterData: HistoryFilterData
) : RxPagingSource<String, OperationData>() {

    /**
     * A null refresh key makes a refresh start again from the first page instead of near the
     * position the user last viewed.
     */
    override fun getRefreshKey(state: PagingState<String, OperationData>): String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, OperationData>> {
        val dateRange = filterData.dateRangeType.range
        val dateFrom = dateRange.dateFrom
        val dateTo = dateRange.dateTo
        // params.key is null on the first load, so no cursor is sent. Later loads send the cursor
        // from the previous page. productIds holds just the filtered product.
        val request = MoshiHistoryRequestData(
            contains = filterData.contains,
            cursor = params.key,
            fromDate = dateFrom,
            toDate = dateTo,
            maxRows = params.loadSize,
            maxAmount = filterData.maxAmount?.let(AmountMapper::toMoshi),
            minAmount = filterData.minAmount?.let(AmountMapper::toMoshi),
            productIds = listOf(filterData.productId)
        )
        return historyEndpoint.fetchExecutedLoanHistory(request)
            .map(HistoryResponseMapper)
            .onErrorReturn { toErrorPage(it) }
    }

    private object HistoryResponseMapper :
        Function<ApiResponse<*>, PagingSource.LoadResult<String, OperationData>> {
        override fun apply(
            response: ApiResponse<*>
        ): PagingSource.LoadResult<String, OperationData> {
            // Any other rawData type throws here. Null results give an empty page, and a null
            // cursor gives a null nextKey, which ends paging.
            val responseData = response.rawData as MoshiHistoryResponseData
            return PagingSource.LoadResult.Page(
                data = (responseData.results ?: emptyList()).map { it.toOperationData() },
                prevKey = null,
                nextKey = responseData.cursor
            )
        }
    }

    private fun toErrorPage(it: Throwable) = LoadResult.Error<String, OperationData>(it)
}
