/*
 * Converts one history API response into a forward-only paging page. The response body is cast to
 * `MoshiHistoryResponseData`, and each result is mapped to a domain operation. The response cursor
 * becomes the key for the next load.
 */
package com.melsavia.bankpocztowy.data.history.rejected

import androidx.paging.PagingSource.LoadResult
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryResponseData
import com.melsavia.bankpocztowy.domain.history.data.OperationData as HistoryOperationItemData
import io.reactivex.rxjava3.functions.Function
import app.history.mapper.toOperationData

internal object TransactionPageMapper : Function<ApiResponse<*>, LoadResult<String, HistoryOperationItemData>> {

    override fun apply(apiResponse: ApiResponse<*>): LoadResult<String, HistoryOperationItemData> =
        with (apiResponse.component1() as MoshiHistoryResponseData) {
            LoadResult.Page(
                data = results.orEmpty().map {
                    it.toOperationData()
                },
                prevKey = null,
                nextKey = cursor,
            )
        }
}
