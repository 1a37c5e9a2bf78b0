package app.network.lookup

class GetFutureTransfer(private val repository: LookupApi) {

    /**
     * transferId is passed to loadItemsByCode as the lookup code.
     */
    fun getFutureTransfer(transferId: String) = repository.loadItemsByCode(transferId)
}
