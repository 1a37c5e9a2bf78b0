package orders

/**
 * A prepared order that waits for the user's confirmation: the id the bank gave it.
 */
data class PrepareConfirmResult(val orderId: String)
