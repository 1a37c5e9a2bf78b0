package app.statements2

import io.reactivex.rxjava3.core.Single as q_2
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
            .flatMap(PrepareOrderMapper(orderRepository))

}
