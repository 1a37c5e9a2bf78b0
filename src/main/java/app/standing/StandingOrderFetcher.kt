package app.standing

class StandingOrderFetcher(
    private val repository: StandingOrderService
) {
    /**
     * Calls resume on the repository for this product and order.
     */
    fun fetchStandingOrder(productId: String, standingOrderId: String) =
        repository.resumeStandingOrder(productId, standingOrderId)
}
