/*
 * Runs the PIN step that confirms suspending a standing order. A non-empty PIN is sent through
 * OrderPinSubmitter along with the order and orderId taken from the prepare result. Loading and
 * PIN errors are published as viewState, and the one-off outcomes are published on viewEvent. The
 * subscription is kept in the inherited disposables.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend.confirm

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import app.standing.OrderPinSubmitter
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.core.utils.LiveEvent
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.planned.standing.data.PrepareSuspendStandingOrderResult
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.envelobank.aplikacja.R
import timber.log.Timber

class StandingOrderSuspendConfirmViewModel(
    private val standingOrder: StandingOrder,
    private val prepareResult: PrepareSuspendStandingOrderResult,
    private val pushSuspendStandingOrder: OrderPinSubmitter,
) : BaseViewModel() {
    /**
     * Starts with the defaults: no loading and no PIN error.
     */
    private val stateData = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = stateData

    private val viewEvents = MutableLiveEvent<ViewEvent>()
    val viewEvent: LiveEvent<ViewEvent> = viewEvents

    fun submitPin(pin: CharArray) {
        // An empty PIN never reaches the submitter. setting value directly means this call must
        // happen on the main thread, and it replaces the whole state, which also clears loading.
        if (pin.isEmpty()) {
            stateData.value = ViewState(
                pinError = R.string.empty_field,
            )
            return
        }

        // doOnError logs before the subscriber emits Error. doFinally hides loading after
        // completion, error or disposal. A null beneficiary becomes an empty string in the success
        // message.
        pushSuspendStandingOrder.submit(
            prepareResult.order,
            prepareResult.orderId,
            pin,
        )
            .doOnSubscribe {
                // The state is built fresh rather than copied, so any earlier pinError is dropped
                // when loading starts.
                stateData.postUpdatedValue { ViewState(loadingVisible = true) }
            }
            .doFinally { hideLoading() }
            .doOnError(ErrorLogger)
            .subscribeBy(
                onError = { error ->
                    viewEvents.emit(ViewEvent.Error(error))
                },
                onComplete = {
                    viewEvents.emit(
                        ViewEvent.Success(
                            StringResWithArgs(
                                R.string.standing_order_suspended,
                                listOf(standingOrder.beneficiary ?: ""),
                            )
                        )
                    )
                },
            )
            .addTo(disposables)
    }

    /**
     * This also leaves pinError null, because the whole state is replaced.
     */
    private fun hideLoading() {
        stateData.postUpdatedValue { ViewState(loadingVisible = false) }
    }

    data class ViewState(
        val loadingVisible: Boolean = false,
        @StringRes val pinError: Int? = null,
    )

    sealed interface ViewEvent {
        data class Error(val throwable: Throwable) : ViewEvent
        data class Success(val message: StringResWithArgs) : ViewEvent
    }

    /**
     * Used in doOnError so that every submit failure is logged through Timber.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }
}
