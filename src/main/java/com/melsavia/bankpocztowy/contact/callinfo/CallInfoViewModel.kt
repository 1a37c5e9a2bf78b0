/*
 * Drives the confirm step of the call-info screen. onConfirmClick shows the loader, sends the call
 * details to CallInfoService, posts a one-time CallInfoAction to event and hides the loader when
 * the call terminates. Loader state is Compose state, so a view reading getLoaderState recomposes
 * when it changes.
 */
package com.melsavia.bankpocztowy.contact.callinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import app.callinfo.CallInfoService
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.ui.compose.LoaderState

class CallInfoViewModel constructor(private val confirmCallInfo: CallInfoService) :
    BaseViewModel() {

    /**
     * This is the private mutable source; outside code observes it only through the read-only
     * event.
     */
    private val eventSource = SingleLiveEvent<CallInfoAction>()
    val event: LiveData<*> = eventSource
    private val loaderState: MutableState<LoaderState> = mutableStateOf(LoaderState.GONE)

    fun getLoaderState(): LoaderState {
        return loaderState.value
    }

    fun onConfirmClick(data: CallInfoFragmentArgs) {
        setLoaderState(LoaderState.VISIBLE)
        // The arguments go in the order callSymbol, consultantName, dateTime, which differs from
        // the args class. The work runs on the io scheduler, and postValue hands each event to
        // LiveData from that background thread.
        confirmCallInfo.verifyCallInfo(data.callSymbol, data.consultantName, data.dateTime)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnComplete { eventSource.postValue(CallInfoRetry.INSTANCE) }
            .doOnError { handleError(it) }
            .doOnTerminate { setLoaderState(LoaderState.GONE) }
            .subscribeSilently()
    }

    /**
     * An error whose code is CALL_SYMBOL_ALREADY_EXIST maps to CallInfoDismiss, and every other
     * failure maps to CallInfoRetry.
     */
    private fun handleError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        eventSource.postValue(
            if (throwable.getErrorCode() == ErrorCode.CALL_SYMBOL_ALREADY_EXIST) {
                CallInfoDismiss.INSTANCE
            } else {
                CallInfoRetry.INSTANCE
            }
        )
    }

    private fun setLoaderState(value: LoaderState) {
        loaderState.value = value
    }
}
