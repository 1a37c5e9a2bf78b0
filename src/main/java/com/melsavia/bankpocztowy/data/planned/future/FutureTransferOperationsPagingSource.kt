/*
 * Loads pages of future transfer operations from the endpoint, keyed by string cursors. Each
 * request carries the cursor from the previous page (null for the first), the fixed filter and the
 * requested load size. Pages only go forward. A failure is logged and returned as
 * LoadResult.Error, so the paging stream is not broken.
 */
package com.melsavia.bankpocztowy.data.planned.future

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperation
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperationsRequestData
import endpoints.FutureTransferOperationsEndpoint
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class FutureTransferOperationsPagingSource(
    private val endpoint: FutureTransferOperationsEndpoint,
    private val filter: MoshiTransactionFilter?
) : RxPagingSource<String, MoshiFutureTransferOperation>() {

    /**
     * params.key is null on the initial load, so the first request is sent without a cursor.
     */
    private fun buildRequest(params: LoadParams<String>) =
        MoshiFutureTransferOperationsRequestData(params.key, filter, params.loadSize)

    /**
     * Example with loadSize 30: a page of 12 sets nextKey to null and paging stops. A page of 30
     * passes on data.cursor for the next load. A missing list becomes an empty page, which also
     * ends paging. prevKey is always null, so nothing loads backwards.
     */
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, MoshiFutureTransferOperation>> =
        endpoint.getFutureTransferOperations(buildRequest(params))
            .map<LoadResult<String, MoshiFutureTransferOperation>> { (data) ->
                val transfers = data.transfers ?: emptyList()
                // a page shorter than requested is the last one
                LoadResult.Page(
                    transfers,
                    null,
                    if (transfers.size < params.loadSize) null else data.cursor
                )
            }
            .doOnError { Timber.e(it) }
            .onErrorReturn { LoadResult.Error(it) }

    /**
     * Returning null makes every refresh start again from the first page rather than from the
     * current scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, MoshiFutureTransferOperation>): String? = null
}
