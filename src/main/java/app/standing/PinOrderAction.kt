package app.standing

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single as q_2
import orders.OrderRepository
import pin.EncryptPin

class PinOrderAction(
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin
) {

    /**
     * The steps run in a fixed order: prepare, encrypt, authorize. The PIN is encrypted against
     * the id that prepare returns, so encryption cannot run first.
     */
    fun performWithPin(orderAction: q_2<Order>, pin: CharArray): a_2 =
        orderAction
            .n { order ->
                orderRepository.prepareOrder(order)
                    .I(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .v {
                        // Keep the order alongside its id because the authorization request needs
                        // both.
                        order to it.orderId
                    }
            }
            .n { (order, orderId) ->
                encryptPin.encryptPinOrder(pin, orderId)
                    .I(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .v { enc ->
                        AuthorizationRequest(order, orderId, AuthorizationUsed.PIN, enc)
                    }
            }
            .n { authorizationRequest ->
                orderRepository.authorizeOrder(authorizationRequest).I(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }
            .t()
}
