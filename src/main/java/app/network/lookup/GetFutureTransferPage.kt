package app.network.lookup

import androidx.paging.PagingData

internal class GetFutureTransferPage(private val repository: LookupApi) {

    /**
     * PagingData.empty() is passed to P on the findItem result.
     */
    fun getPagedTransfers(query: String) =
        repository.findItem(query)
            .P(PagingData.empty())
}
