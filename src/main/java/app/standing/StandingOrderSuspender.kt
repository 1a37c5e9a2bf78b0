/*
 * Builds a suspension order for a standing order over a date range, then prepares it. Returns the
 * order together with the prepared order id. No authorization step runs here.
 */
package app.standing

import com.melsavia.bankpocztowy.domain.planned.standing.data.PrepareSuspendStandingOrderResult
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.LocalDate
import orders.OrderRepository

class StandingOrderSuspender(
    private val standingOrdersRepository: StandingOrderService,
    private val orderRepository: OrderRepository
) {
    fun suspend(
        productId: String,
        standingOrderId: String,
        mode: StandingOrderSuspendMode,
        suspendFrom: LocalDate,
        suspendTo: LocalDate
    ): Single<PrepareSuspendStandingOrderResult> {
        // The suspension order is built first. prepareOrder then runs on io, and its orderId is
        // kept with the order in the result.
        return standingOrdersRepository.suspendStandingOrder(
            productId,
            standingOrderId,
            mode,
            suspendFrom,
            suspendTo
        ).flatMap { order ->
            orderRepository.prepareOrder(order).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map {
                PrepareSuspendStandingOrderResult(order, it.orderId)
            }
        }
    }
}
