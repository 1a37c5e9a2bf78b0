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
     * The offer for productId and toNrb is fetched first, and its order is then prepared.
     */
    fun prepareSavingsOrder(productId: String, toNrb: String): Single<PrepareOrderResponse> {
        return savingsRepository.fetchProductOffer(productId, toNrb)
            .flatMap { order -> orderRepository.prepareOrder(order) }
    }
}
