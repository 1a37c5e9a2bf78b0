/*
 * Authorizes an order by PIN. The PIN is encrypted with the order id on the computation scheduler,
 * then the encrypted value, order and id are sent together as a PIN authorization on the io
 * scheduler.
 */
package orderlimit

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import pin.EncryptPin
import orders.OrderRepository
import authorization.AuthorizationRequest

class PinOrderUseCase(
        private val orderRepository: OrderRepository,
        private val encryptPin: EncryptPin) {

    operator fun invoke(pin: CharArray, order: Order, orderId: String) =
            encryptPin.encryptPinOrder(pin, orderId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .flatMap {
                        // This request is built only after encryption emits, so a failed
                        // encryption never reaches the repository.
                        orderRepository
                                .authorizeOrder(AuthorizationRequest(
                                        order, orderId, AuthorizationUsed.PIN, it))
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    }


}
