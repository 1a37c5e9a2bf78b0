package app.statements2

import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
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
    fun loadStatements(agreements: List<StatementAgreement>): q_2<PrepareOrderResponse> =
        statementsRepository.filterStatements(agreements)
            .flatMap(PrepareOrderMapper(orderRepository))

}
