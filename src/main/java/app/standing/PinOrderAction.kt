/*
 * Runs a prepare, encrypt and authorize flow for the order that the given Single emits. Preparing
 * gives a server order id. The PIN is encrypted with that id, and the order is authorized with
 * AuthorizationUsed.PIN. Each step starts only after the previous one succeeds, and any error ends
 * the chain.
 */
package app.standing

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository
import pin.EncryptPin

class PinOrderAction(
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin
) {

    /**
     * The orderId must come from prepareOrder because encryptPinOrder needs it. Nothing runs until
     * the returned Completable is subscribed.
     */
    fun performWithPin(orderAction: Single<Order>, pin: CharArray): Completable =
        orderAction
            .flatMap { order ->
                orderRepository.prepareOrder(order)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map {
                        // The order travels with the id as a pair so the later authorization
                        // request can include both.
                        order to it.orderId
                    }
            }
            .flatMap { (order, orderId) ->
                encryptPin.encryptPinOrder(pin, orderId)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .map { enc ->
                        AuthorizationRequest(order, orderId, AuthorizationUsed.PIN, enc)
                    }
            }
            .flatMap { authorizationRequest ->
                orderRepository.authorizeOrder(authorizationRequest).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }
            .ignoreElement()
}
