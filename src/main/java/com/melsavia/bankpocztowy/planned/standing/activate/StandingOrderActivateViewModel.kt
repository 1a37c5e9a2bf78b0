/*
 * Activates one standing order after checking that a PIN was given, and reports the outcome to the
 * screen. performActivate subscribes to the executor's stream, which moves ViewState from loading
 * back to its default. It then emits a one-shot ViewEvent with either a success message naming the
 * beneficiary or the error. Each subscription is added to disposables.
 */
package com.melsavia.bankpocztowy.planned.standing.activate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import app.standing.StandingOrderExecutor
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import pl.envelobank.aplikacja.R

class StandingOrderActivateViewModel(
    private val standingOrder: StandingOrder,
    private val activateStandingOrder: StandingOrderExecutor
) : BaseViewModel() {
    /**
     * pinError holds a string resource id shown against the PIN field; null means there is no
     * error.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val pinError: Int? = null
    )

    sealed interface ViewEvent {
        data class Success(val message: StringResWithArgs) : ViewEvent
        data class Error(val throwable: Throwable) : ViewEvent
    }

    private val mutableViewState = MutableLiveData(
        ViewState()
    )
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Kept separate from viewState, which holds the lasting screen state, so that a result is sent
     * as a single event.
     */
    private val mutableViewEvent: MutableLiveEvent<ViewEvent> = MutableLiveEvent()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    fun performActivate(pin: CharArray) {
        if (pin.isEmpty()) {
            // An empty PIN never reaches the executor. The value is set synchronously, so this
            // call must run on the main thread.
            mutableViewState.value = ViewState(pinError = R.string.empty_field)
        } else {
            activateStandingOrder.execute(
                standingOrder.productId,
                standingOrder.standingOrderId,
                pin
            )
                .doOnSubscribe {
                    // Posting a fresh ViewState instead of copying the old one also clears any
                    // earlier pinError when loading starts.
                    mutableViewState.postUpdatedValue {
                        ViewState(loadingVisible = true)
                    }
                }
                .doOnComplete {
                    mutableViewState.postUpdatedValue {
                        ViewState()
                    }
                }
                .doOnError {
                    // The error is logged and loading is hidden here, before onError below turns
                    // it into an Error event.
                    Timber.e(it)
                    mutableViewState.postUpdatedValue {
                        ViewState()
                    }
                }
                .subscribeBy(
                    onError = { throwable ->
                        mutableViewEvent.emit(ViewEvent.Error(throwable))
                    },
                    onComplete = {
                        mutableViewEvent.emit(ViewEvent.Success(
                            StringResWithArgs(
                                R.string.standing_order_resumed,
                                listOf(standingOrder.beneficiary ?: "")
                            )
                        ))
                    }
                )
                .addTo(disposables)
        }
    }
}
