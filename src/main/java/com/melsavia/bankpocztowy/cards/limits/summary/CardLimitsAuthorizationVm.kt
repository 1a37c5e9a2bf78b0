/*
 * Holds the state of the PIN authorization step for a card limit change. submitPin checks the
 * entered PIN; when it is non-empty, pushOrder encrypts it against the order id and sends the
 * order with the encrypted value to the endpoint. Loading, error and success are posted as
 * NetworkResource values to pushOrderResult, which is exposed read-only as pushOrderResponse.
 * pinValid carries the result of the empty-PIN check, and subscriptions are added to the base
 * class's disposables.
 */
package com.melsavia.bankpocztowy.cards.limits.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.CardLimitsEndpoint
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitOrder
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPush
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPushResult
import com.melsavia.bankpocztowy.common.repository.mapToData
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import pin.EncryptPin

class CardLimitsAuthorizationVm(
        private val order: ChangeLimitOrder,
        private val orderId: String,
        private val cardLimitsEndpoint: CardLimitsEndpoint,
        private val encryptPin: EncryptPin,
) : BaseViewModel() {
    private val pushOrderResult =
            MutableLiveData<NetworkResource<ChangeLimitsPushResult>>()
    val pushOrderResponse: LiveData<NetworkResource<ChangeLimitsPushResult>>
        get() = pushOrderResult
    /**
     * Starts as true, so no error is shown before the first submit.
     */
    val pinValid = MutableLiveData(true)

    /**
     * Loading is posted on subscribe, before encryption starts. postValue is used because results
     * are observed on the io and computation schedulers rather than the main thread.
     */
    private fun pushOrder(pin: CharArray) {
        encryptPin.encryptPinOrder(pin, orderId)
                .observeOn(Schedulers.io())
                .flatMap {
                    // The encrypted PIN emitted by encryptPinOrder becomes the password field of
                    // the push body.
                    cardLimitsEndpoint.putOneTimeChangeLimits(
                            ChangeLimitsPush(
                                    order = order,
                                    password = it
                            )
                    ).observeOn(Schedulers.computation())
                }
                .mapToData()
                .doOnSubscribe { pushOrderResult.postValue(NetworkResource.LoadingResult()) }
                .subscribeBy(
                        onError = { pushOrderResult.postValue(NetworkResource.ErrorResult(it)) },
                        onSuccess = { pushOrderResult.postValue(NetworkResource.SuccessResult(it)) }
                )
                .addTo(disposables)
    }

    fun submitPin(pin: CharArray) {
        // An empty PIN only sets the invalid flag and sends nothing. A non-empty PIN resets the
        // flag and then pushes, so each such call starts a new request.
        if (pin.isEmpty()) pinValid.value = false
        else {
            pinValid.value = true
            pushOrder(pin)
        }
    }
}
