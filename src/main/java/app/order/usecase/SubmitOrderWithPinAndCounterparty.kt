/*
 * Saves a counterparty with PIN authorization. The save order is built, the PIN is encrypted
 * against orderId, and the resulting authorization request is pushed through the same
 * PaymentService that built the order.
 */
package app.order.usecase

import app.orders.counterparty.PushSaveCounterpartyOrderResponse
import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import io.reactivex.rxjava3.core.Single
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps no state of its own. Each invoke starts a new chain, and nothing runs until the returned
 * Single is subscribed. Encryption runs on the computation scheduler and pushSaveOrder on io. Each
 * starts only after the previous step emits, and an error skips the rest.
 */
class SubmitOrderWithPinAndCounterparty(
    private val counterpartyRepository: PaymentService,
    private val encryptPin: EncryptPin,
) {

    /**
     * This differs from SubmitOrderWithPin: it sends the given counterparty's save order instead of
     * the delete order of an id.
     */
    operator fun invoke(
        pin: CharArray,
        orderId: String,
        counterparty: Counterparty,
    ): Single<PushSaveCounterpartyOrderResponse> =
        counterpartyRepository.createSaveOrder(counterparty)
            .flatMap { order ->
                encryptPin.encryptPinOrder(pin, orderId)
                    .subscribeOn(Schedulers.computation())
                    .map { encryptedPin ->
                        AuthorizationRequest(order, orderId, encryptedPin = encryptedPin)
                    }
            }
            .flatMap { authorizationRequest ->
                counterpartyRepository.pushSaveOrder(authorizationRequest).subscribeOn(Schedulers.io())
            }
}
