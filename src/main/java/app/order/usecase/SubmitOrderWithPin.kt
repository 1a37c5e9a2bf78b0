/*
 * Builds the delete order for a counterparty, encrypts the PIN against the order id, and submits
 * both as one authorization request through the order repository.
 */
package app.order.usecase

import authorization.AuthorizationRequest
import io.reactivex.rxjava3.core.Single
import orderdata.PushOrderResponse2
import orders.OrderRepository
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class SubmitOrderWithPin(
    private val counterpartyRepository: PaymentService,
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin,
) {

    /**
     * The steps run in order. Encryption starts only after the delete order is emitted and runs on
     * the computation scheduler; submission runs on io. An error in any step ends the Single with
     * that error.
     */
    operator fun invoke(
        counterpartyId: String,
        orderId: String,
        pin: CharArray,
    ): Single<PushOrderResponse2> =
        counterpartyRepository.createDeleteOrder(counterpartyId)
            .flatMap { order ->
                encryptPin.encryptPinOrder(pin, orderId)
                    .subscribeOn(Schedulers.computation())
                    .map { encryptedPin -> AuthorizationRequest(order, orderId, encryptedPin = encryptedPin) }
            }
            .flatMap { authorizationRequest -> orderRepository.submitOrder(authorizationRequest).subscribeOn(Schedulers.io()) }
}
