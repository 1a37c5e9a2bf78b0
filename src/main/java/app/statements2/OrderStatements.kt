package app.statements2

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single as q_2
import orders.OrderRepository

class OrderStatements(
    private val statementsRepository: StatementsSource,
    private val orderRepository: OrderRepository
) {

    /**
     * Each Order from the filtered statements is handed to the repository's prepare call.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadStatements(agreements: List<Any>): q_2<PrepareOrderResponse> =
        (statementsRepository.filterStatements(agreements) as q_2<Order>)
            .flatMap(PrepareOrderMapper(orderRepository))

}
