/*
 * Holds the state of the standing order suspend screen and runs the suspend request.
 * onSuspendClicked first validates the two date fields synchronously and writes any field errors
 * straight into viewState. Only if validation passes does it call the suspender with the order's
 * ids, the mode and both dates as local dates. While the request runs the state shows loading, and
 * when it ends the state is replaced with the chosen dates. The outcome itself goes out through
 * viewEvent as Success or Error.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.planned.standing.data.PrepareSuspendStandingOrderResult
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.toLocalDate
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date
import pl.envelobank.aplikacja.R
import app.rx.addTo
import app.standing.StandingOrderSuspender

class StandingOrderSuspendViewModel(
    private val standingOrder: StandingOrder,
    private val mode: StandingOrderSuspendMode,
    private val prepareSuspendStandingOrder: StandingOrderSuspender,
    private val violationsDictionary: ViolationFormatter
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData(ViewState())
    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()

    val viewState: LiveData<ViewState> = mutableViewState
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    /**
     * Formats the whole set in a single formatter call and sends the text as an event, leaving
     * viewState untouched.
     */
    fun showViolations(violations: Set<Violation>) {
        mutableViewEvent.emit(
            ViewEvent.ShowViolationsMessage(
                violationsDictionary.format(*violations.toTypedArray())
            )
        )
    }

    fun onSuspendClicked(
        suspendFrom: StandingOrderSuspendDateProvider,
        suspendTo: StandingOrderSuspendDateProvider
    ) {
        // Invalid input stops here, so no request is made and no loading state is shown.
        if (!validateDates(suspendFrom, suspendTo)) return

        // doFinally runs after success, error or disposal, so the loading flag set on subscribe is
        // always cleared. doOnError logs the throwable through ErrorLogger before the subscriber
        // turns it into an Error event.
        prepareSuspendStandingOrder.suspend(
            standingOrder.productId, standingOrder.standingOrderId, mode,
            suspendFrom.date.toLocalDate(), suspendTo.date.toLocalDate()
        )
            .doOnSubscribe { mutableViewState.postUpdatedValue { ViewState(loadingVisible = true) } }
            .doFinally { postSuspendedDates(suspendFrom, suspendTo) }
            .doOnError(ErrorLogger)
            .subscribeBy(
                onError = { mutableViewEvent.emit(ViewEvent.Error(it)) },
                onSuccess = { mutableViewEvent.emit(ViewEvent.Success(it)) }
            )
            .addTo(disposables)
    }

    // Replaces the state with the chosen dates, which also hides the loading indicator.
    private fun postSuspendedDates(
        suspendFrom: StandingOrderSuspendDateProvider,
        suspendTo: StandingOrderSuspendDateProvider
    ) {
        mutableViewState.postUpdatedValue {
            ViewState(suspendFrom = suspendFrom.date, suspendTo = suspendTo.date)
        }
    }

    private fun validateDates(
        suspendFrom: StandingOrderSuspendDateProvider,
        suspendTo: StandingOrderSuspendDateProvider
    ): Boolean {
        // Blank or null text gives an empty_field error for that field. Both fields are checked
        // before returning, so both errors can show together.
        val errorFrom = if (suspendFrom.text.isNullOrBlank()) R.string.empty_field else null
        val errorTo = if (suspendTo.text.isNullOrBlank()) R.string.empty_field else null
        if (errorFrom != null || errorTo != null) {
            // Setting a fresh ViewState drops any earlier dates and loading flag.
            mutableViewState.value = ViewState(
                suspendFromError = errorFrom,
                suspendToError = errorTo
            )
            return false
        }

        // Date.before is strict, so equal from and to dates pass. For example, from day 10 to day
        // 9 fails and marks both fields with the period error.
        if (suspendTo.date.before(suspendFrom.date)) {
            mutableViewState.value = ViewState(
                suspendFromError = R.string.history_filter_incorrect_date_period,
                suspendToError = R.string.history_filter_incorrect_date_period
            )
            return false
        }
        return true
    }

    /**
     * Every update in this class builds a new instance, so fields not passed fall back to these
     * defaults.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val suspendFrom: Date? = null,
        @StringRes val suspendFromError: Int? = null,
        val suspendTo: Date? = null,
        @StringRes val suspendToError: Int? = null
    )

    sealed interface ViewEvent {
        data class Error(val throwable: Throwable) : ViewEvent
        /**
         * Carries the same result type that the confirm action in
         * StandingOrderSuspendFragmentDirections takes as prepareResult.
         */
        data class Success(val result: PrepareSuspendStandingOrderResult) : ViewEvent
        data class ShowViolationsMessage(val message: String) : ViewEvent
    }
}
