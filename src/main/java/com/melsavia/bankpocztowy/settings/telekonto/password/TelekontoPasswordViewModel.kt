/*
 * Sends the entered PIN as an order through PasswordOrderService and reports progress in
 * telekontoState. onPinAcceptClick, reached directly or through action, validates pin and runs
 * makeOrder on the io scheduler. It posts LoadingResult, then SuccessResult or ErrorResult.
 */
package com.melsavia.bankpocztowy.settings.telekonto.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.validator.ValidationField
import com.melsavia.bankpocztowy.validator.emptyErrorRes
import app.binding.ActionCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import orderdata.PushOrderResponse2
import app.rx.addTo
import timber.log.Timber

class TelekontoPasswordViewModel(
    private val manager: PasswordOrderService
) : BaseViewModel() {

    /**
     * Kept as var because resetState assigns a new instance. telekontoState reads this field on
     * each get, so anything that observed earlier stays attached to the old instance.
     */
    private var _telekontoState = MutableLiveData<NetworkResource<Unit>>()

    val telekontoState: LiveData<NetworkResource<Unit>>
        get() = _telekontoState

    fun resetState() {
        _telekontoState = MutableLiveData()
    }

    val pin = ValidationField { emptyErrorRes(it as String?) }

    val action: ActionCallback
        get() = object : ActionCallback {
            override fun onAction() {
                onPinAcceptClick()
            }
        }

    fun onPinAcceptClick() {
        pin.markTouched()
        if (pin.isValidated()) {
            // Nothing runs or is posted when validation fails. doOnSubscribe sits upstream of
            // subscribeOn, so LoadingResult is posted from an io thread, which is why postValue is
            // used.
            manager.makeOrder((pin.requireValue() as String).toCharArray())
                .doOnSubscribe { _telekontoState.postValue(NetworkResource.LoadingResult()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(::handleError, ::handleSuccess)
                .addTo(disposables)
        }
    }

    private fun handleError(e: Throwable) {
        Timber.e(e)
        _telekontoState.postValue(NetworkResource.ErrorResult(e))
    }

    private fun handleSuccess(response: PushOrderResponse2?) {
        // A null response counts like any non-SUCCESS status: both become an ErrorResult holding
        // FailPushOrderException.
        when (response?.resultStatus) {
            ResultStatus.SUCCESS -> _telekontoState.postValue(NetworkResource.SuccessResult(Unit))
            else -> {
                val ex = NetworkResource.FailPushOrderException()
                Timber.e(ex)
                _telekontoState.postValue(NetworkResource.ErrorResult(ex))
            }
        }
    }
}
