/*
 * Passes a payment id, which may be null, to the repository's find.
 */
package payment

class PaymentOrderFetcher(
        private val repository: PaymentOrderRepository
) {
    fun findPaymentOrder(paymentId: String?) = repository.find(paymentId)
}
