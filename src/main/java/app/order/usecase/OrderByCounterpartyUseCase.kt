package app.order.usecase

import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

class OrderByCounterpartyUseCase(
    private val counterpartyRepository: PaymentService,
    private val orderRepository: OrderRepository,
) {

    /**
     * The given counterparty's save order is built first, and the result of that call is what prepareOrder
     * receives.
     */
    fun execute(counterparty: Counterparty): Single<PrepareOrderResponse> =
        counterpartyRepository.createSaveOrder(counterparty)
            .flatMap { order -> orderRepository.prepareOrder(order) }
}
