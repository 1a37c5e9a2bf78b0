/*
 * Turns a contactless on/off request into two server steps: prepare an order for the card, then,
 * if that order asks for PIN authorization, encrypt the PIN against the order's id and push the
 * order with it. Encryption runs on the computation scheduler and the push on the io scheduler.
 */
package contactless

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import app.card.CardRepository
import io.reactivex.rxjava3.core.Completable
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class SetContactlessUseCase(
    private val repository: CardRepository,
    private val encryptPin: EncryptPin
) {

    operator fun invoke(
        pin: String,
        cardId: String,
        contactlessEnabled: Boolean
    ): Completable =
        repository.prepareSetContactless(contactlessEnabled, cardId)
            .flatMapCompletable { (_, _, order): PrepareSetContactlessResponse ->
                when (order.authorizationType) {
                    // Any other authorization type fails the Completable before the PIN is
                    // encrypted or anything is pushed; daySmsNumber and isBlockadeWarn are ignored
                    // here.
                    AuthorizationType.PIN -> pushWithPin(pin, order)
                    else -> Completable.error(
                        UnsupportedOperationException(
                            "Only PIN authentication is supported"
                        )
                    )
                }
            }

    private fun pushWithPin(pin: String, order: SetContactlessOrder): Completable {
        return encryptPin.encryptPinOrder(pin.toCharArray(), order.orderId)
            .subscribeOn(Schedulers.computation())
                .flatMapCompletable { encryptedPassword ->
                repository.pushSetContactless(encryptedPassword, order)
                    .subscribeOn(Schedulers.io())
            }
    }
}
