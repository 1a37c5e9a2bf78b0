/*
 * Deletes one standing order after the user enters a PIN, and reports the outcome to the screen.
 * performDelete checks the PIN, then calls the remover with the order's product id and standing
 * order id. During the call viewState shows loading and then returns to idle. The result arrives
 * once through viewEvent, as Success with a message or as Error with the cause. Subscriptions are
 * added to the base class disposables.
 */
package com.melsavia.bankpocztowy.planned.standing.delete

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.envelobank.aplikacja.R
import app.rx.addTo
import app.standing.StandingOrderRemover

class StandingOrderDeleteViewModel(
    private val standingOrder: StandingOrder,
    private val deleteStandingOrder: StandingOrderRemover
) : BaseViewModel() {

    private val mutableState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableState

    private val mutableEvents = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableEvents

    fun performDelete(pin: CharArray) {
        // An empty PIN never reaches the remover; the state instead carries the empty-field error
        // string.
        if (pin.isEmpty()) {
            mutableState.value = ViewState(pinError = R.string.empty_field)
        } else {
            deleteStandingOrder.remove(
                standingOrder.productId,
                standingOrder.standingOrderId,
                pin
            )
                .doOnSubscribe { mutableState.postUpdatedValue { ViewState(loadingVisible = true) } }
                .doFinally { mutableState.postUpdatedValue { ViewState() } }
                .doOnError(DeleteErrorLogger)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { mutableEvents.emit(ViewEvent.Error(it)) },
                    onComplete = {
                        mutableEvents.emit(
                            ViewEvent.Success(
                                message = StringResWithArgs(
                                    R.string.standing_order_deleted,
                                    listOf(standingOrder.beneficiary ?: "")
                                )
                            )
                        )
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * The default instance is the idle state: no loading indicator and no PIN error.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        @StringRes val pinError: Int? = null
    )

    sealed interface ViewEvent {
        data class Success(val message: StringResWithArgs) : ViewEvent
        data class Error(val throwable: Throwable) : ViewEvent
    }
}
