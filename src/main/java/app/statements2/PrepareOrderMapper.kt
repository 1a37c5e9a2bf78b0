/*
 * The repository's prepare call is wrapped as an Rx Function for flatMap, so each Order maps to
 * the Single that prepare returns.
 */
package app.statements2

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import orders.OrderRepository

internal class PrepareOrderMapper(private val orderRepository: OrderRepository) : Function<Order, Single<PrepareOrderResponse>> {

    override fun apply(orderAction: Order): Single<PrepareOrderResponse> =
        orderRepository.prepare(orderAction)

}
