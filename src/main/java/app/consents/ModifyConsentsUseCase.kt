/*
 * Changes a card's consent statements in two network steps. The repository first prepares an
 * order. If that order asks for PIN authorization, the PIN is encrypted against the returned
 * orderId and the order is pushed. Prepare must run first because the encryption needs that
 * orderId. SMS or no authorization ends the Completable with an error.
 */
package app.consents

import app.card.CardRepository
import app.statements.UserStatement
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import io.reactivex.rxjava3.core.Completable
import pin.EncryptPin

class ModifyConsentsUseCase(
    private val repository: CardRepository,
    private val encryptPin: EncryptPin
) {
    operator fun invoke(
        cardId: String,
        statements: List<UserStatement>,
        pin: CharArray,
        authorizationUsed: AuthorizationUsed
    ): Completable {
        return repository.prepareModifyValdaFenConsents(statements, cardId)
            .flatMapCompletable { response ->
                // Only PIN authorization is supported for this order
                when (response.authorizationType) {
                    // An exception thrown inside flatMapCompletable reaches the subscriber as
                    // onError; it does not escape to the caller.
                    AuthorizationType.SMS, AuthorizationType.NONE -> {
                        throw UnsupportedOperationException()
                    }
                    AuthorizationType.PIN -> {
                        push(
                            pin = pin,
                            order = response.order,
                            authorizationUsed = authorizationUsed
                        )
                    }
                }
            }
    }

    private fun push(
        pin: CharArray,
        order: ModifyValdaFenConsentsOrderData,
        authorizationUsed: AuthorizationUsed
    ): Completable {
        // Encryption runs on the computation scheduler, and the push that follows runs on io.
        return encryptPin.encryptPinOrder(pin, order.orderId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMapCompletable {
                repository.pushModifyValdaFenConsents(order, it, authorizationUsed)
            }
    }
}
