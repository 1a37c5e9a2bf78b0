/*
 * Runs the SMS-code step of a PIN change. acceptClick validates the entered code and sends the
 * confirmation through the repository on an io thread. It posts Loading, then Success or Error, to
 * data. newSmsClick asks for a new code, posts its state to smsData, and writes the returned
 * orderId into the same ChangePinData object that acceptClick passes to confirmChangePin. Every
 * subscription is added to the inherited disposables.
 */
package com.melsavia.bankpocztowy.settings.changePin.secondStep

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.ActionCallback
import app.changepin.ChangePinRepository
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import orderdata.PushOrderResponse2
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import com.melsavia.bankpocztowy.validator.ValidationField
import com.melsavia.bankpocztowy.validator.emptyErrorRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.rx.addTo
import timber.log.Timber

class ChangePinSecondStepViewModel(
    private val changePinData: ChangePinData,
    private val repo: ChangePinRepository,
    private val dictionary: DictionaryService,
) : BaseViewModel() {

    /**
     * Holds the state of the resend-code request, separate from the confirmation state in
     * dataMutable.
     */
    private val smsDataMutable = MutableLiveData<NetworkResource<Unit>>()

    private val dataMutable = MutableLiveData<NetworkResource<PushOrderResponse2>>()

    /**
     * Reports the error resource from emptyErrorRes for the entered code, which is cast to String.
     */
    val sms = ValidationField { emptyErrorRes(it as String?) }

    /**
     * Looked up in the dictionary only on first access, then cached.
     */
    val oneAttemptError by lazy {
        dictionary.getString(DictionaryName.MESSAGES, "AUTH_OTP_LEFT_ONE_ATTEMPT_BI")
    }

    /**
     * Each read creates a new callback that calls acceptClick.
     */
    val action: ActionCallback
        get() = ActionCallback { acceptClick() }

    val data: LiveData<NetworkResource<PushOrderResponse2>>
        get() = dataMutable

    val smsData: LiveData<NetworkResource<Unit>>
        get() = smsDataMutable

    fun acceptClick() {
        sms.markTouched()

        // An invalid code stops here: nothing is sent and data keeps its previous value.
        if (!sms.isValidated()) return

        // The callbacks are passed by position, so handlePushError is onError and
        // handlePushSuccess is onSuccess.
        repo.confirmChangePin(changePinData, sms.requireValue() as String)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { dataMutable.value = NetworkResource.LoadingResult() }
            .subscribeBy(::handlePushError, ::handlePushSuccess)
            .addTo(disposables)
    }

    fun newSmsClick() {
        repo.submitChangePin(changePinData.encodedNewPin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { smsDataMutable.value = NetworkResource.LoadingResult() }
            .subscribeBy(onError = ::handleSmsError, onSuccess = ::handleSmsSuccess)
            .addTo(disposables)
    }

    private fun handlePushError(e: Throwable) {
        Timber.e(e)
        dataMutable.value = NetworkResource.ErrorResult(e)
    }

    private fun handlePushSuccess(response: PushOrderResponse2) {
        // A response whose status is not SUCCESS becomes an ErrorResult wrapping
        // FailPushOrderException, so observers see a failure even though the call itself
        // completed.
        if (response.resultStatus == ResultStatus.SUCCESS) {
            dataMutable.value = NetworkResource.SuccessResult(response)
        } else {
            NetworkResource.FailPushOrderException().apply {
                Timber.e(this)
            }.let { dataMutable.value = NetworkResource.ErrorResult(it) }
        }
    }

    private fun handleSmsError(e: Throwable) {
        Timber.e(e)
        smsDataMutable.value = NetworkResource.ErrorResult(e)
    }

    private fun handleSmsSuccess(response: PrepareOrderResponse) {
        // Any other authorization type only logs a warning. The orderId is still stored and
        // success is still reported.
        if (response.authorizationType != AuthorizationType.SMS) {
            Timber.w("Unexpected authorization type: %s, expected: %s", response.authorizationType, AuthorizationType.SMS)
        }

        // Changes the shared ChangePinData in place, so a later acceptClick sends this new
        // orderId.
        this.changePinData.orderId = response.orderId
        smsDataMutable.value = NetworkResource.SuccessResult(Unit)
    }
}
