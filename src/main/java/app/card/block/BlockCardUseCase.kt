/*
 * Blocks or locks a card in two steps. The repository first prepares an order for the card and
 * operation type, and then the order is pushed. The PIN is encrypted against the order id only
 * when the prepared order asks for PIN authorization.
 */
package app.card.block

import app.card.CardRepository
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Completable
import pin.EncryptPin

class BlockCardUseCase(
    private val repository: CardRepository,
    private val encryptPin: EncryptPin
) {

    /**
     * Encryption runs on the computation scheduler and the network push on the io scheduler. The
     * encrypted result, not the raw PIN, is what reaches the repository.
     */
    private fun pushBlockCard(pin: String, order: BlockCardOrder): Completable =
        "$pin".toCharArray().let { unencryptedPin ->
            encryptPin.encryptPinOrder(unencryptedPin, order.orderId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .flatMapCompletable {
                    repository.pushBlockCard(it, order).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                }
        }

    /**
     * Orders that need no PIN are pushed directly, with no encryption step.
     */
    private fun blockWithoutPin(order: BlockCardOrder) = repository.pushBlockCard("", order)

    /**
     * The pin argument is used only when the prepared order's authorization type is PIN; otherwise
     * it is ignored.
     */
    operator fun invoke(pin: String, cardId: String, operationType: BlockingOperationType) =
        repository.prepareBlockCard(cardId, operationType)
            .flatMapCompletable {
                when (it.order.authorizationType) {
                    AuthorizationType.PIN -> pushBlockCard(pin, order = it.order)
                    else -> blockWithoutPin(order = it.order)
                }
            }
}
