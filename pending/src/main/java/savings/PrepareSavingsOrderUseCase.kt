package savings

import app.deposits.api.DepositApi
import orders.OrderRepository

class PrepareSavingsOrderUseCase(
    private val savingsRepository: DepositApi,
    private val orderRepository: OrderRepository
) {

    /**
     * Terms for productId are fetched first, then handed to prepareOrder.
     */
    fun prepareSavingsOrder(productId: String) =
        savingsRepository.fetchTerms(productId)
            .flatMap(orderRepository::prepareOrder)
}
