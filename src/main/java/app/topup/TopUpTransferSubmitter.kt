/*
 * Confirms a top-up transfer order, then records the recipient as a last contact. The order's
 * authorization type decides between confirming with and without a PIN. With a PIN, the password
 * is first encrypted against the order id. The contact is saved only after confirmTopUp completes.
 */
package app.topup

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import contacts.LastTransferContact
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import pin.EncryptPin

class TopUpTransferSubmitter(
    private val repository: TopUpRepository,
    private val encryptPin: EncryptPin,
    private val saveLastTopUpContact: SaveContactAction
) {

    /**
     * defer delays the branch choice and the chain building until subscription, so each
     * subscription reads the authorization type again.
     */
    fun submit(
        order: TopUpTransferOrderData,
        recipientName: String,
        password: String
    ): Completable =
        Completable.defer {
            createTransferOrder(order, recipientName, password)
        }

    private fun createTransferOrder(
        order: TopUpTransferOrderData,
        recipientName: String,
        password: String
    ): Completable = if (order.authorizationType == AuthorizationType.PIN) {
        pushOrderWithPin(order, recipientName, password)
    } else {
        pushOrderWithoutPin(order, recipientName)
    }

    private fun pushOrderWithPin(
        order: TopUpTransferOrderData,
        recipientName: String,
        password: String
    ): Completable =
        encryptPin.encryptPinOrder(password.toCharArray(), order.orderId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .flatMapCompletable { pushOrder(order, recipientName, it) }

    /**
     * An empty string is passed as the password argument when no PIN is used.
     */
    private fun pushOrderWithoutPin(order: TopUpTransferOrderData, recipientName: String) =
        pushOrder(order, recipientName, "")

    /**
     * andThen subscribes to the save only after confirmTopUp completes, so a failed confirmation
     * saves no contact. The contact's Date() is taken when this chain is built, just before
     * confirmation runs.
     */
    private fun pushOrder(
        order: TopUpTransferOrderData,
        recipientName: String,
        password: String
    ): Completable =
        repository.confirmTopUp(order, password)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .andThen(saveLastTopUpContact.saveContact(
                LastTransferContact(ContactData(recipientName, order.phoneNumber), Date())
            ))


}
