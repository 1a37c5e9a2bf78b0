package app.savings

import app.deposits.api.DepositApi
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

class SavingsOrderPreparer(
    private val savingsRepository: DepositApi,
    private val orderRepository: OrderRepository
) {
    /**
     * The close order for productId and toNrb is built first, and then prepared.
     */
    fun prepareSavingsOrder(productId: String, toNrb: String): Single<PrepareOrderResponse> {
        return savingsRepository.createCloseDepositOrder(productId, toNrb)
            .flatMap { order -> orderRepository.prepareOrder(order) }
    }
}
