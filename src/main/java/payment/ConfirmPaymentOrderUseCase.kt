/*
 * Confirms a payment order with a PIN in chained steps. It fetches the payment's order action and
 * prepares it to get an order id. It then encrypts the PIN against that id and confirms with a PIN
 * authorization request.
 */
package payment

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import io.reactivex.rxjava3.core.Completable
import orders.OrderRepository
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class ConfirmPaymentOrderUseCase(
        private val paymentOrderRepository: PaymentOrderRepository,
        private val orderRepository: OrderRepository,
        private val encryptPin: EncryptPin
) {
    // Prepares the order, encrypts the PIN with the returned order id and confirms the order with it.
    fun confirm(paymentId: String, actionType: PaymentOrderActionType, pin: CharArray): Completable {
        // Each step needs the one before, so the action and the prepared order id travel together
        // as a pair into the encryption step. Prepare and confirm run on io and encryption on
        // computation. ignoreElement drops the confirm result, and an error from any step ends the
        // chain.
        return paymentOrderRepository
                .fetchOrderAction(paymentId, actionType)
                .flatMap { orderAction ->
                    orderRepository.prepare(orderAction)
                            .subscribeOn(Schedulers.io())
                            .map { prepareResponse -> orderAction to prepareResponse.orderId }
                }
                .flatMap { (order, orderId) ->
                    encryptPin.encryptPinOrder(pin, orderId)
                            .subscribeOn(Schedulers.computation())
                            .map { encryptedPin -> AuthorizationRequest(order, orderId, AuthorizationUsed.PIN, encryptedPin) }
                }
                .flatMap { authorizationRequest ->
                    orderRepository.confirm(authorizationRequest)
                            .subscribeOn(Schedulers.io())
                }
                .ignoreElement()
    }
}
