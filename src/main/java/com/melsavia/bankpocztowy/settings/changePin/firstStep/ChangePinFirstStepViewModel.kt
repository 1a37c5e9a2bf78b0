/*
 * Holds the two PIN input fields and runs the change-PIN request. submit validates both fields,
 * checks that they are equal, encrypts the PIN with the current session id, and sends it through
 * ChangePinRepository. Progress, success and failure are published through data. On success,
 * ChangePinData is also handed to the listener. encryptedPin is shared between submit and
 * handleSuccess, so it holds the value from the latest submission.
 */
package com.melsavia.bankpocztowy.settings.changePin.firstStep

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.ActionCallback
import app.changepin.ChangePinRepository
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import com.melsavia.bankpocztowy.validator.ValidationField
import com.melsavia.bankpocztowy.validator.passwordErrorRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import pin.Encryptor
import pl.envelobank.aplikacja.R
import session.SessionManager
import timber.log.Timber

class ChangePinFirstStepViewModel(
    var handler: ChangePinFirstStepListener,
    private val orderRepo: ChangePinRepository,
    private val dictionary: DictionaryService,
    private val encrypt: Encryptor,
    private val session: SessionManager
) : BaseViewModel() {

    /**
     * This field is mutable only inside this class and is exposed read-only through data.
     */
    private val liveData = MutableLiveData<NetworkResource<Unit>>()

    /**
     * Each field checks its value with passwordErrorRes after casting the value to a nullable
     * String.
     */
    val pin = ValidationField { passwordErrorRes(it as String?) }
    val reEnterPin = ValidationField { passwordErrorRes(it as String?) }

    /**
     * Empty until the first submission; it is overwritten before every request.
     */
    private var encryptedPin: String = ""

    val data: LiveData<NetworkResource<Unit>>
        get() = liveData

    fun submit() {
        // Both fields are marked touched before their validation state is read.
        clearValidationErrors()
        if (arePinsValidated()) {
            // If the two values differ, an error is set on reEnterPin and no request is made.
            if (pin.requireValue() == reEnterPin.requireValue()) {
                // The PIN is turned into a CharArray and encrypted with the session id. The result
                // is both sent to the server and later passed to the next step.
                encryptedPin = encrypt.encryptPin(
                    (pin.requireValue() as String).toCharArray(),
                    session.current.id
                )
                makeApiCall()
            } else {
                reEnterPin.error.set(R.string.text_input_validator_pass_same)
            }
        }
    }

    private fun clearValidationErrors() {
        pin.markTouched()
        reEnterPin.markTouched()
    }

    private fun arePinsValidated(): Boolean = pin.isValidated() && reEnterPin.isValidated()

    private fun makeApiCall() {
        // The request runs on the IO scheduler. Results come back on the main thread because
        // LiveData.value must be set there. The subscription is disposed with disposables.
        orderRepo.submitChangePin(encryptedPin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { liveData.value = NetworkResource.LoadingResult() }
            .subscribeBy(
                onError = ::handleError,
                onSuccess = ::handleSuccess
            )
            .addTo(disposables)
    }

    private fun handleSuccess(response: PrepareOrderResponse) {
        // A type other than SMS is only logged; the success path still continues.
        if (response.authorizationType != AuthorizationType.SMS)
            Timber.w("Unexpected authorization type: %s, expected: %s", response.authorizationType, AuthorizationType.SMS)
        // Success is published before the listener call, so observers see the result before
        // navigation starts.
        liveData.value = NetworkResource.SuccessResult(Unit)
        // Passes the encrypted PIN, the entered PIN and the response's orderId, in that order.
        handler.onPinDataReady(ChangePinData(
            encryptedPin,
            pin.requireValue() as String,
            response.orderId))
    }

    private fun handleError(e: Throwable) {
        Timber.e(e)
        liveData.value = NetworkResource.ErrorResult(e)
    }

    /**
     * Every read creates a new callback, and each onAction simply runs submit.
     */
    val action: ActionCallback
        get() = object : ActionCallback {
            override fun onAction() {
                submit()
            }
        }

    /**
     * The dictionary is queried on every read, and a null result becomes "".
     */
    val smsCounterError: String
        get() = dictionary.getString(
            DictionaryName.MESSAGES,
            "OTH_MSG_SMS_COUNTER_EXCEEDED"
        ).orEmpty()
}
