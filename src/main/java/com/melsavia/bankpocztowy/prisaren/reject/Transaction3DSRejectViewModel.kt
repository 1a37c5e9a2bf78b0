/*
 * Rejects one 3DS transaction and reports the outcome to the fragment as one-off events.
 * onRejectClick shows the loader and runs the rejector on the io scheduler. Completion posts
 * ShowSuccess, an error posts ShowError or ShowSuccess, and the loader is then hidden. onBackClick
 * posts NoEffect. Subscriptions are added to the base class's disposables.
 */
package com.melsavia.bankpocztowy.prisaren.reject

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSRejector
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class Transaction3DSRejectViewModel(
    private val transaction: Transaction3DSData,
    private val rejectTransaction3DS: Transaction3DSRejector
) : BaseViewModel() {
    private val mutableEvent = SingleLiveEvent<RejectEffect>()
    val event: LiveData<RejectEffect> = mutableEvent

    /**
     * Compose state watched by the fragment; it is set true when rejection starts and false in
     * doFinally.
     */
    var loaderVisible by mutableStateOf(false)

    fun onRejectClick() {
        loaderVisible = true

        // The callbacks run off the main thread, which is why events are sent with postValue
        // rather than setValue.
        rejectTransaction3DS.reject(transaction)
            .subscribeOn(Schedulers.io())
            .doOnComplete(::emitChallenge)
            .doOnError({
                // The error is logged and turned into an event here, so the chain needs no error
                // handler after this point.
                Timber.e(it)
                mutableEvent.postValue(
                    when {
                        // A timed-out challenge still counts as a rejected transaction
                        it.isTimeout() -> RejectEffect.ShowSuccess(transaction.merchantUrl)
                        else -> RejectEffect.ShowError(transaction.merchantUrl)
                    }
                )
            })
            .doFinally(::hideLoader)
            .subscribeSilently()
            .addTo(disposables)
    }

    fun onBackClick() = mutableEvent.postValue(RejectEffect.NoEffect)

    private fun hideLoader() {
        loaderVisible = false
    }

    private fun emitChallenge() {
        mutableEvent.postValue(RejectEffect.ShowSuccess(transaction.merchantUrl))
    }

    /**
     * Example: an ApiException whose err.violationSet holds a violation with message
     * "DCR_3DS_CHALLENGE_TIMED_OUT" returns true. Any other throwable, or a null err or
     * violationSet, returns false.
     */
    private fun Throwable.isTimeout(): Boolean = (this as? ApiException)
        ?.err
        ?.violationSet
        ?.any { it.message == ErrorCode.DCR_3DS_CHALLENGE_TIMED_OUT.name } ?: false
}
