package savings

import app.deposits.api.DepositApi
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

class PrepareSavingsOrderUseCase(
    private val savingsRepository: DepositApi,
    private val orderRepository: OrderRepository
) {

    /**
     * The close order for productId is built first, then handed to prepareOrder.
     */
    @Suppress("UNCHECKED_CAST") // DepositApi's Single is raw: it holds the close order
    fun prepareSavingsOrder(productId: String) =
        (savingsRepository.createCloseSavingsOrder(productId) as Single<Order>)
            .flatMap(orderRepository::prepareOrder)
}
