/*
 * Prepares a transaction-limits order in two chained steps: the selected limits are fetched as an
 * order, then the order repository prepares that order.
 */
package orderlimit

import app.limits2.PrepareTransactionLimitsOrderResponse as PrepareTransactionLimitsOrder
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimit as SelectedLimit
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository

class OrderLimitsUseCase(
        private val transactionLimitsRepository: TransactionLimitsRepository,
        private val orderRepository: OrderRepository) {


    operator fun invoke(limits: List<SelectedLimit>): Single<PrepareTransactionLimitsOrder> =
            transactionLimitsRepository.fetchLimits(limits)
                    .flatMap { order ->
                        orderRepository.prepareOrder(order)
                                .map {
                                    // The fetched order is captured from the outer lambda and
                                    // paired with the preparation result; a failure in either step
                                    // fails the Single.
                                    PrepareTransactionLimitsOrder(it, order)
                                }
                    }

}
