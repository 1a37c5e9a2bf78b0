package app.statements2

import com.melsavia.bankpocztowy.domain.order.data.Order
import ij.q_2
import functions2.l_2
import orders.OrderRepository

/**
 * Maps one Order to the call that prepares it in the order repository.
 */
internal class PrepareOrderMapper(private val orderRepository: OrderRepository) : l_2<Order, q_2<*>> {

    override fun apply(orderAction: Order): q_2<*> =
        orderRepository.prepare(orderAction)

}
