package app.network.lookup

import androidx.paging.PagingData

class GetFutureTransferPage(private val repository: LookupApi) {

    /**
     * PagingData.empty() is passed to onErrorReturnItem on the searchFutureTransfers result.
     */
    fun getPagedTransfers(query: String?) =
        repository.searchFutureTransfers(query)
            .onErrorReturnItem(PagingData.empty())
}
