/*
 * Authorizes an order that already has an id with a PIN. The PIN is encrypted against that id, and
 * the result goes into the authorization request.
 */
package app.standing

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Completable
import orders.OrderRepository
import pin.EncryptPin

class OrderPinSubmitter(
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin
) {
    fun submit(order: Order, orderId: String, pin: CharArray): Completable {
        // Encryption runs on the computation scheduler and the authorize call on io. ignoreElement
        // drops the reply, so callers see only completion or error.
        return encryptPin.encryptPinOrder(pin, orderId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).flatMap { enc ->
            orderRepository.authorizeOrder(
                AuthorizationRequest(order, orderId, encryptedPin = enc)
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        }.ignoreElement()
    }
}
