/*
 * Confirms a prepared P2P transfer order. The PIN is encrypted against the order id on the
 * computation scheduler. The repository then confirms the order with it on the io scheduler. Only
 * after that completes is the recipient stored as the latest transfer contact.
 */
package contacts

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.P2pTransferOrderData
import contacts.LastTransferContact
import io.reactivex.rxjava3.core.Completable
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

class ConfirmP2pTransferUseCase(
    private val repository: BlikP2pRepository,
    private val encryptPin: EncryptPin,
    private val saveLastTransferContact: SaveLastTransferContact
) {

    fun confirm(order: P2pTransferOrderData, pin: String): Completable {
        // The save object and its Date are created when confirm is called, not when the transfer
        // finishes. If encryption or confirmation fails, the save is skipped. The stored number
        // joins prefix and number directly, so "48" and "600100200" give "48600100200".
        return encryptPin.encryptPinOrder(pin.toCharArray(), order.id)
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable { encryptedPin ->
                repository.confirmTransfer(order, encryptedPin).subscribeOn(Schedulers.io())
            }
            // Saving the recipient must not fail the transfer; errors are only logged.
            .andThen(saveLastTransferContact
                .save(
                    LastTransferContact(
                        ContactData(
                            order.recipientName,
                            order.recipientPhonePrefix + order.recipientPhoneNumber
                        ),
                        Date()
                    )
                )
                .subscribeOn(Schedulers.io())
                .doOnError { timber.log.Timber.e(it) }
                .onErrorComplete())
    }
}
