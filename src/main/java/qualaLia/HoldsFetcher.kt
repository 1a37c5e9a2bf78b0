package qualaLia

class HoldsFetcher(
    private val repository: ProductFetcher
) {
    /**
     * Holds are read through the repository's fetchHolds with the product id as given.
     */
    fun fetchHolds(productId: String) =
        repository.fetchHolds(productId)
}
