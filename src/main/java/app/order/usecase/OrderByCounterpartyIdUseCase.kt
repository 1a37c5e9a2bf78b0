package app.order.usecase

import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single as q_2
import orders.OrderRepository

class OrderByCounterpartyIdUseCase(
    private val counterpartyRepository: PaymentService,
    private val orderRepository: OrderRepository,
) {

    /**
     * The counterparty found for this id is passed to prepareOrder as the order.
     */
    fun execute(id: String): q_2<PrepareOrderResponse> =
        counterpartyRepository.findCounterparty(id)
            .flatMap { order -> orderRepository.prepareOrder(order) }
}
