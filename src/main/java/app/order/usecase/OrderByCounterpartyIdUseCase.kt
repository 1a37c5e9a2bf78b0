package app.order.usecase

import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

class OrderByCounterpartyIdUseCase(
    private val counterpartyRepository: PaymentService,
    private val orderRepository: OrderRepository,
) {

    /**
     * The delete order for this id is passed to prepareOrder as the order.
     */
    fun execute(id: String): Single<PrepareOrderResponse> =
        counterpartyRepository.createDeleteOrder(id)
            .flatMap { order -> orderRepository.prepareOrder(order) }
}
