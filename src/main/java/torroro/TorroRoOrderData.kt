/*
 * Pairs an order id with its product; TorroRoUseCase encrypts the PIN against orderId.
 */
package torroro

data class TorroRoOrderData(
    val orderId: String,
    val productId: String
)
