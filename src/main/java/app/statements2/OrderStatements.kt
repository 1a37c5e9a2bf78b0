package app.statements2

import ij.q_2
import orders.OrderRepository

class OrderStatements(
    private val statementsRepository: StatementsSource,
    private val orderRepository: OrderRepository
) {

    /**
     * Each Order from the filtered statements is handed to the repository's prepare call.
     */
    fun loadStatements(agreements: List<Any>): q_2<*> =
        statementsRepository.filterStatements(agreements)
            .n(PrepareOrderMapper(orderRepository))

}
