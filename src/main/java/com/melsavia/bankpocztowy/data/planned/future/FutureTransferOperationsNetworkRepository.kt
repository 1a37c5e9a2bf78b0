/*
 * Serves future transfer operations from a FutureTransferOperationsEndpoint through the LookupApi
 * interface. It fetches one transfer and maps it to the domain type, streams a paged search as
 * PagingData, and builds a delete order locally. Searching creates a Pager whose factory makes a
 * new paging source, with a filter derived from the search phrase, each time Paging asks for one.
 */
package com.melsavia.bankpocztowy.data.planned.future

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava3.observable
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiDeleteFutureTransferOrder
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperation
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperationRequestData
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import endpoints.FutureTransferOperationsEndpoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.network.lookup.LookupApi
import fenteNor.TransferMapper
import fenteNor.TransferMapper.createTransactionFilter

class FutureTransferOperationsNetworkRepository(
    private val endpoint: FutureTransferOperationsEndpoint
) : LookupApi {

    /**
     * Only wraps the id in a request object; no network call happens here.
     */
    override fun createDeleteOrder(transferId: String): Single<MoshiDeleteFutureTransferOrder> =
        Single.just(MoshiDeleteFutureTransferOrder(transferId))

    /**
     * If the response has no transfer, the !! throws inside map, and the Single emits that as an
     * error.
     */
    override fun fetchFutureTransfer(transferId: String): Single<FutureTransferOperation> =
        endpoint.getFutureTransferOperation(MoshiFutureTransferOperationRequestData(transferId))
            .map { (data) -> TransferMapper.toFutureTransferOperation(data.transfer!!) }

    override fun searchFutureTransfers(searchPhrase: String?): Observable<PagingData<FutureTransferOperation>> =
        buildPager(searchPhrase = searchPhrase)
            .observable
            .map { it.map(TransferMapper::toFutureTransferOperation) }

    /**
     * Paging calls pagingSourceFactory again on every invalidation or refresh, because a paging
     * source cannot be reused. Each new source gets a filter rebuilt from the same captured
     * phrase.
     */
    private fun buildPager(searchPhrase: String?) = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            initialLoadSize = PAGE_SIZE
        ),
        pagingSourceFactory = {
            FutureTransferOperationsPagingSource(
                endpoint,
                createTransactionFilter(searchPhrase)
            )
        }
    )

    companion object {

        // Used for both the first load and later loads, so every request asks for 30 items.
        private const val PAGE_SIZE = 30
    }
}
