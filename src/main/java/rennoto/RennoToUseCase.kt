/*
 * Runs a RennoTo operation on a card in two stages. The card repository first prepares the order,
 * then the order is pushed back, with an encrypted PIN when the order requires PIN authorization
 * and without one otherwise. The returned Completable finishes once the push does.
 */
package rennoto

import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import app.card.CardRepository
import pin.EncryptPin

class RennoToUseCase (

        private val repo: CardRepository,
        private val encryptPin: EncryptPin

) {

    /**
     * blockadeWarn and restrictReason reach only the preparation call; the pin argument is used
     * only on the PIN path and is ignored for other authorization types.
     */
    operator fun invoke(pin: String, cardId: String, blockadeWarn: Boolean, restrictReason: CardRestrictReason) =
            repo.prepareRennoTo(cardId, blockadeWarn, restrictReason)
                    .flatMapCompletable {
                        when (it.order.authorizationType) {
                            AuthorizationType.PIN -> pushWithPin(pin, it.order, cardId)
                            else -> pushWithoutPin(it.order, cardId)
                        }
                    }

    /**
     * The PIN is encrypted with the prepared order's orderId, so prepareRennoTo must have run
     * first.
     */
    private fun pushWithPin(pin: String, order: RennoToOrder, cardId: String) =
            encryptPin.encryptPinOrder(pin.toCharArray(), order.orderId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .flatMapCompletable {
                        // Encryption runs on the computation scheduler and the push on io; an
                        // error in either step ends the Completable with that error.
                        repo.pushRennoTo(it, order, cardId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    }

    // Orders not authorized by PIN are pushed with an empty PIN.
    private fun pushWithoutPin(order: RennoToOrder, cardId: String) =
            repo.pushRennoTo("", order, cardId)


}
