/*
 * Runs a PIN-confirmed suspend, cancel or activate action on one payment order. performAction
 * checks the PIN and calls the confirm use case. It reports back on two channels: viewState holds
 * progress and the PIN error, and viewEvent carries one-off results, either a pop with a success
 * message or an error. The subscription is added to the inherited disposables.
 */
package com.melsavia.bankpocztowy.direct.action

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.core.utils.LiveEvent
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import payment.ConfirmPaymentOrderUseCase
import pl.envelobank.aplikacja.R
import timber.log.Timber

@Suppress("LongParameterList")
class PaymentOrderActionViewModel(
    private val paymentOrder: PaymentOrder,
    private val actionType: PaymentOrderActionType,
    private val performPaymentOrderAction: ConfirmPaymentOrderUseCase,
) : BaseViewModel() {

    /**
     * pinErrorStringRes is set only when the PIN is empty. progressVisible is true from
     * subscription until the request ends.
     */
    data class ViewState(
        @StringRes val pinErrorStringRes: Int? = null,
        val progressVisible: Boolean = false,
    )

    sealed interface ViewEvent {
        data class PopWithSuccessMessage(
            @IdRes val destinationId: Int,
            val message: StringResWithArgs,
        ) : ViewEvent
        data class ShowError(val throwable: Throwable) : ViewEvent
    }

    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LiveEvent<ViewEvent> = mutableViewEvent

    private fun navigateWithSuccessMessage() {
        // Only CANCEL pops back to the list. For example, SUSPEND and ACTIVATE both return to
        // paymentOrderDetailsFragment.
        val destinationId = when (actionType) {
            PaymentOrderActionType.CANCEL -> R.id.paymentOrdersListFragment
            else -> R.id.paymentOrderDetailsFragment
        }

        // This when has no else branch, so it must cover every action type. A new type will not
        // compile until it is given a message.
        val messageResource = when (actionType) {
            PaymentOrderActionType.SUSPEND -> R.string.payment_order_suspended
            PaymentOrderActionType.CANCEL -> R.string.payment_order_deleted
            PaymentOrderActionType.ACTIVATE -> R.string.payment_order_activated
        }

        // The order's creditorData is passed as the single format argument of the chosen message.
        val message = StringResWithArgs(messageResource, listOf(paymentOrder.creditorData))

        mutableViewEvent.emit(ViewEvent.PopWithSuccessMessage(destinationId, message))
    }

    /**
     * Also clears any PIN error. Because it runs from doFinally, progress turns off whether the
     * request completes or fails.
     */
    private fun hideProgress() {
        mutableViewState.postUpdatedValue { it.copy(pinErrorStringRes = null, progressVisible = false) }
    }

    fun performAction(pin: CharArray) {
        // An empty PIN never reaches the use case; it only shows the empty-field error with
        // progress off.
        if (pin.isEmpty()) {
            mutableViewState.updateValue { it.copy(pinErrorStringRes = R.string.empty_field, progressVisible = false) }
        } else {
            // Callback order matters here. Progress is shown on subscribe, then navigation happens
            // on success or the error event on failure, and doFinally then hides progress in both
            // cases.
            performPaymentOrderAction
                .confirm(paymentOrder.id, actionType, pin)
                .doOnSubscribe { mutableViewState.postUpdatedValue { it.copy(pinErrorStringRes = null, progressVisible = true) } }
                .doOnComplete { navigateWithSuccessMessage() }
                .doOnError {
                    // Failures are logged and also sent to the view, which decides how to show
                    // them.
                    Timber.e(it)
                    mutableViewEvent.emit(ViewEvent.ShowError(it))
                }
                .doFinally { hideProgress() }
                .subscribeSilently()
                .addTo(disposables)
        }
    }
}
