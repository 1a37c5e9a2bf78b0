package app.standing

class StandingOrderFetcher(
    private val repository: StandingOrderService
) {
    /**
     * Fetches this product's standing order from the repository.
     */
    fun fetchStandingOrder(productId: String, standingOrderId: String) =
        repository.getStandingOrder(productId, standingOrderId)
}
