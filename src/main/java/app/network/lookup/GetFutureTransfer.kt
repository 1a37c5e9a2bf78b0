package app.network.lookup

class GetFutureTransfer(private val repository: LookupApi) {

    /**
     * transferId is passed to fetchFutureTransfer unchanged.
     */
    fun getFutureTransfer(transferId: String) = repository.fetchFutureTransfer(transferId)
}
