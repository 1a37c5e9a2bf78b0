/*
 * Changes BLIK settings in two steps: it posts the new data, then confirms the returned order
 * using the authorization type named in the response. Only PIN goes through: the PIN is encrypted
 * with the order id, and the order is put back with the result. SMS and NONE end in errors.
 */
package app.blik.settings2

import blik3.BlikP2pRepository
import com.melsavia.bankpocztowy.domain.exceptions.NoneAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.exceptions.SmsAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Completable
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class ModifySettingsUseCase(
    private val repository: BlikP2pRepository,
    private val encryptPin: EncryptPin
) {

    operator fun invoke(
        data: ModifyBlikSettingsData,
        pin: String
    ): Completable = repository.postBlikSettings(data)
        .flatMapCompletable { response: ModifyBlikSettingsResponse ->
            when (response.authorizationType) {
                AuthorizationType.PIN ->
                    handlePinAuthorization(response.order, pin)
                AuthorizationType.SMS ->
                    Completable.error(SmsAuthorizationNotSupportedException())
                AuthorizationType.NONE ->
                    Completable.error(NoneAuthorizationNotSupportedException())
            }
        }

    private fun handlePinAuthorization(
        order: ModifyBlikSettingsOrder,
        pin: String
    ): Completable {

        val pinChars = pin.toCharArray()

        // Encryption is subscribed on the computation scheduler and the put on io. The put starts
        // only after an encrypted PIN is emitted, so an encryption error means no put is made.
        return encryptPin.encryptPinOrder(pinChars, order.orderId)
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable { confirmedPin ->
                repository.putBlikSettings(order, confirmedPin)
                    .subscribeOn(Schedulers.io())
            }
    }
}
