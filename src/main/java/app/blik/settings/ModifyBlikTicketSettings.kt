/*
 * Changes the fast-payment and confirmation-less ticket settings in two network steps: it posts
 * the requested flags, then completes the returned order. The post response names the
 * authorization type, and only PIN goes on to completion. In that case the PIN is encrypted
 * against the order id on the computation scheduler, and the order is then put with the encrypted
 * PIN on the io scheduler. SMS and NONE end the Completable with an error.
 */
package app.blik.settings

import blik3.BlikP2pRepository
import com.melsavia.bankpocztowy.domain.exceptions.NoneAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.exceptions.SmsAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import pin.EncryptPin

class ModifyBlikTicketSettings(
    private val repository: BlikP2pRepository,
    private val encryptPin: EncryptPin
) {

    operator fun invoke(
        pin: String,
        fastPayment: Boolean,
        confirmationLessTransactions: Boolean
    ): io.reactivex.rxjava3.core.Completable {
        return repository.postBlikTicketSettings(
            fastPayment = fastPayment,
            confirmationLessTransactions = confirmationLessTransactions
        ).flatMapCompletable { response ->
            when (response.authorizationType) {
                AuthorizationType.PIN -> handlePinAuthorization(
                    order = response.order,
                    pin = pin
                )
                // SMS and NONE fail without a further repository call, so for those types the
                // order is never put.
                AuthorizationType.SMS -> io.reactivex.rxjava3.core.Completable.error(SmsAuthorizationNotSupportedException())
                AuthorizationType.NONE -> io.reactivex.rxjava3.core.Completable.error(NoneAuthorizationNotSupportedException())
            }
        }
    }

    private fun handlePinAuthorization(
        order: ModifyBlikTicketSettingsOrder,
        pin: String
    ): io.reactivex.rxjava3.core.Completable {
        // Encryption needs the order id from the post response, so it can start only after the
        // post has succeeded.
        return encryptPin.encryptPinOrder(
            pin = pin.toCharArray(),
            orderId = order.orderId
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .flatMapCompletable { encryptedPin ->
                repository.putBlikTicketSettings(order, encryptedPin)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }
    }
}
