/*
 * Applies a P2P on/off change and reports the outcome as a Provider: SingletonProvider.INSTANCE
 * when done, SmsAuthorizationRequired when the server asks for SMS, or Fail wrapping an error. The
 * PIN path first posts the setting to obtain an order, encrypts the PIN against that order's id on
 * the computation scheduler, then puts the order with the encrypted PIN on the io scheduler. The
 * SMS path encrypts the secret and puts a new order whose id is the SMS code. Both paths turn
 * errors into Fail.
 */
package app.blik.p2p

import blik3.BlikP2pRepository
import com.melsavia.bankpocztowy.domain.exceptions.NoneAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import pin.EncryptPin
import pin.Encryptor
import io.reactivex.rxjava3.schedulers.Schedulers

class BlikP2pSettingsModifier(
    private val repository: BlikP2pRepository,
    private val encryptPin: EncryptPin,
    private val encrypt: Encryptor
) {

    /**
     * Single.defer delays the branch choice until subscription, so a null smsCode on the SMS path,
     * or the NONE case, arrives as an onError signal rather than a throw at call time, and neither
     * is wrapped in Fail.
     */
    fun modifyBlikP2pSettings(
        p2pActive: Boolean,
        secret: String,
        authorizationType: AuthorizationType,
        smsCode: String?
    ) = Single.defer {
        when (authorizationType) {
            AuthorizationType.PIN -> modifyWithPin(p2pActive, secret)
            AuthorizationType.SMS -> modifyWithSms(p2pActive, secret, smsCode!!)
            AuthorizationType.NONE -> Single.error(NoneAuthorizationNotSupportedException())
        }
    }

    /**
     * Both an empty and a non-empty PUT result become SingletonProvider.INSTANCE, because
     * EmptyResultMapper ignores the reply and defaultIfEmpty covers the empty case.
     */
    private fun modifyWithSms(p2pEnable: Boolean, secret: String, smsCode: String) = Single
        .fromCallable { encrypt.encrypt(secret.toCharArray()) }
        .subscribeOn(Schedulers.computation())
        .flatMapMaybe {
            repository.putBlikP2pSettings(
                ModifyBlikP2pSettingsOrder(p2pActive = p2pEnable, orderId = smsCode),
                it,
                AuthorizationType.SMS
            ).subscribeOn(Schedulers.io())
        }
        .map(EmptyResultMapper)
        .defaultIfEmpty(SingletonProvider.INSTANCE)
        .onErrorReturn {
            Fail(it)
        }

    /**
     * The POST must finish first because its order id is bound into the encrypted PIN;
     * PinModifyMapper then resends that same order in the PUT.
     */
    private fun modifyWithPin(p2pEnable: Boolean, pin: String) = repository
        .postBlikP2pSettings(p2pEnable)
        .flatMapMaybe { response ->
            pin.toCharArray().let {
                encryptPin.encryptPinOrder(it, response.order.orderId)
                    .subscribeOn(Schedulers.computation())
                    .flatMapMaybe(
                        PinModifyMapper(
                            repository,
                            response
                        )
                    )
            }
        }
        .map(SmsRequiredMapper(
            p2pEnable
        ))
        .defaultIfEmpty(SingletonProvider.INSTANCE)
        .onErrorReturn {
            Fail(it)
        }

    private object EmptyResultMapper : Function<ModifyBlikP2pSettingsPutResponse, Provider> {
        override fun apply(it: ModifyBlikP2pSettingsPutResponse): Provider = SingletonProvider.INSTANCE
    }

    /**
     * Example: a PUT reply with orderId o and type SMS becomes SmsAuthorizationRequired(o,
     * p2pEnable); a null or PIN type becomes SingletonProvider.INSTANCE.
     */
    private class SmsRequiredMapper(private val p2pEnable: Boolean) :
        Function<ModifyBlikP2pSettingsPutResponse, Provider> {
        override fun apply(it: ModifyBlikP2pSettingsPutResponse): Provider {
            return if (it.authorizationType == AuthorizationType.SMS)
                SmsAuthorizationRequired(orderId = it.orderId, p2pEnable = p2pEnable)
            else
                SingletonProvider.INSTANCE
        }
    }

    /**
     * Captures the POST response so the PUT reuses its order unchanged; the string passed in is
     * the encrypted PIN.
     */
    private class PinModifyMapper(
        private val repository: BlikP2pRepository,
        private val response: ModifyBlikP2pSettingsResponse
    ) : Function<String, MaybeSource<ModifyBlikP2pSettingsPutResponse>> {
        override fun apply(it: String): MaybeSource<ModifyBlikP2pSettingsPutResponse> =
            repository.putBlikP2pSettings(response.order, it, AuthorizationType.PIN).subscribeOn(Schedulers.io())
    }

}
