/*
 * Loads executed-operation history page by page for one fixed filter, keyed by a cursor string the
 * server returns. Each load builds a request from the filter and the paging parameters, then
 * passes the response's first summary to a callback. It then maps the results into a page that can
 * only move forward.
 */
package com.melsavia.bankpocztowy.data.history

import amount.AmountMapper
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryRequestData
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryResponseData
import com.melsavia.bankpocztowy.data.history.network.MoshiHistorySummaryEntry
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import app.history.HistoryApi
import app.history.mapper.toOperationData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class HistoryPagingSource(
    private val historyEndpoint: HistoryApi,
    private val filterData: HistoryFilterData,
    private val passSummary: (MoshiHistorySummaryEntry?) -> Unit
) : RxPagingSource<String, OperationData>() {

    /**
     * Returning null makes every refresh restart from a null key, which means from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, OperationData>): String? = null

    /**
     * Errors become LoadResult.Error rather than a failed Single, so Paging shows an error state.
     * The summary callback runs only on success, before mapping.
     */
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, OperationData>> =
        historyEndpoint.fetchExecutedHistory(createRequestData(params))
            .doOnSuccess { (data) -> passSummary(data.summaries?.firstOrNull()) }
            .map(HistoryPageMapper)
            .onErrorReturn(::errorLoadResult)

    private fun createRequestData(params: LoadParams<String>): MoshiHistoryRequestData {
        val (startDate, endDate) = filterData.dateRangeType.range
        // The key is null on the first load and is the previous page's cursor after that. Both
        // amount bounds are optional, and the product list holds exactly one id.
        return MoshiHistoryRequestData(
            filterData.contains,
            params.key,
            startDate,
            endDate,
            params.loadSize,
            filterData.maxAmount?.let(AmountMapper::toMoshi),
            filterData.minAmount?.let(AmountMapper::toMoshi),
            listOf(filterData.productId)
        )
    }

    private object HistoryPageMapper : Function<ApiResponse<MoshiHistoryResponseData>, LoadResult<String, OperationData>> {
        override fun apply(response: ApiResponse<MoshiHistoryResponseData>): LoadResult<String, OperationData> {
            val (data) = response
            // There is no previous key, so paging only goes forward. A null cursor ends paging,
            // and null results give an empty page.
            return LoadResult.Page(
                data.results?.map { it.toOperationData() }.orEmpty(),
                null,
                data.cursor
            )
        }
    }

    private companion object {
        fun errorLoadResult(it: Throwable): LoadResult<String, OperationData> = LoadResult.Error(it)
    }
}
