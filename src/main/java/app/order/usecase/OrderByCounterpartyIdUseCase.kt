package app.order.usecase

import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

class OrderByCounterpartyIdUseCase(
    private val counterpartyRepository: PaymentService,
    private val orderRepository: OrderRepository,
) {

    /**
     * The counterparty found for this id is passed to prepareOrder as the order.
     */
    fun execute(id: String): Single<PrepareOrderResponse> =
        counterpartyRepository.findCounterparty(id)
            .flatMap { order -> orderRepository.prepareOrder(order) }
}
