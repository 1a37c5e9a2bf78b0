package app.network.lookup

internal class GetFutureTransfer(private val repository: LookupApi) {

    /**
     * transferId is passed to loadItemsByCode as the lookup code.
     */
    fun getFutureTransfer(transferId: String) = repository.loadItemsByCode(transferId)
}
