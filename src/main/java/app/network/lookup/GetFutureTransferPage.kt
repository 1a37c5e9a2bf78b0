package app.network.lookup

import androidx.paging.PagingData

class GetFutureTransferPage(private val repository: LookupApi) {

    /**
     * PagingData.empty() is passed to onErrorReturnItem on the findItem result.
     */
    fun getPagedTransfers(query: String?) =
        repository.findItem(query)
            .onErrorReturnItem(PagingData.empty())
}
