/*
 * Implements the order repository over the order API. Preparing an order forwards it to the
 * endpoint and converts the reply. Pushing an order reads the session's authorized state and sends
 * either a full order or a pre-order, both built from the same authorization request.
 */
package app.order

import app.api.order.OrderApi
import app.api.order.toPrepareOrderResponse
import app.api.order.toPushOrderRequest
import app.api.order.toPushOrderResponse
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Single
import authorization.AuthorizationRequest
import session.SessionManager

internal class OrderRepository(
    private val endpoint: OrderApi,
    private val session: SessionManager
) : orders.OrderRepository {

    /**
     * The endpoint method is called directly here, without defer, and only the data component of
     * the reply is converted.
     */
    override fun prepareOrder(order: Order) = endpoint
        .prepareOrder(order)
        .map { (data) -> data.toPrepareOrderResponse() }

    /**
     * Defer delays the session check until subscription, so each subscription or retry reads the
     * current authorized state.
     */
    override fun pushOrder(request: AuthorizationRequest) = Single
        .defer { performOrderRequest(request) }
        .map { (data) -> data.toPushOrderResponse() }

    // Authorized sessions push the order, others push a pre-order
    private fun performOrderRequest(request: AuthorizationRequest) = if (session.current.authorized) {
        endpoint.pushOrder(request.toPushOrderRequest())
    } else {
        endpoint.pushPreOrder(request.toPushOrderRequest())
    }
}
