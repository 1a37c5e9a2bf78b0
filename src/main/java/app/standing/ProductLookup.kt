/*
 * Passes the optional product id to the standing order service unchanged.
 */
package app.standing

class ProductLookup(
    private val repository: StandingOrderService
) {
    fun getStandingOrders(productId: String?) = repository.getStandingOrders(productId)
}
