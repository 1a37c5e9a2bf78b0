package qualaLia

class HoldsFetcher(
    private val repository: ProductFetcher
) {
    /**
     * Holds are read through fetchProduct with the product id as given.
     */
    fun fetchHolds(productId: String) =
        repository.fetchProduct(productId)
}
