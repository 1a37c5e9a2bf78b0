/*
 * An Order is created from the agreements and passed through PrepareOrderMapper to the
 * repository's prepare call. The prepare response is the result.
 */
package app.statements2

import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

/**
 * Each subscription to prepareOrder creates one Order from the whole list and runs prepare once.
 */
class OrderStatements(
    private val statementsRepository: StatementsSource,
    private val orderRepository: OrderRepository
) {

    /**
     * Each agreement Order is handed to the repository's prepare call.
     */
    fun prepareOrder(agreements: List<StatementAgreement>): Single<PrepareOrderResponse> =
        statementsRepository.createAgreementOrder(agreements)
            .flatMap(PrepareOrderMapper(orderRepository))

}
