/*
 * Drives deletion of one planned future transfer once the user enters a PIN. Screen state goes out
 * through LiveData and one-off outcomes through an event stream. performDelete either flags an
 * empty PIN locally or calls the injected delete operation with the transfer's id and the PIN. The
 * subscription toggles the progress flag and ends by emitting either a success message with the
 * transfer title or an error event. Each subscription is added to disposables.
 */
package com.melsavia.bankpocztowy.planned.future.delete

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.envelobank.aplikacja.R
import timber.log.Timber
import app.network.lookup.ConfirmFutureTransfer as DeleteFutureTransferOperation

class FutureTransferDeleteViewModel(
    private val futureTransfer: FutureTransferOperation,
    private val deleteFutureTransferOperation: DeleteFutureTransferOperation,
) : BaseViewModel() {

    /**
     * Starts with no PIN error and the progress indicator hidden.
     */
    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    /**
     * A null pinErrorStringRes means no error text is shown under the PIN field.
     */
    data class ViewState(
        @StringRes val pinErrorStringRes: Int? = null,
        val progressVisible: Boolean = false,
    )

    sealed interface ViewEvent {
        data class HandleSuccess(val message: StringResWithArgs) : ViewEvent
        data class ShowError(val throwable: Throwable) : ViewEvent
    }

    fun performDelete(pin: CharArray) {
        // An empty PIN never reaches the delete operation; it only sets the empty_field error and
        // keeps progress hidden.
        if (pin.isEmpty()) {
            mutableViewState.updateValue {
                it.copy(pinErrorStringRes = R.string.empty_field, progressVisible = false)
            }
        } else {
            // requireNotNull throws IllegalArgumentException at once if the transfer has no
            // transactionId, before any state is changed.
            deleteFutureTransferOperation(requireNotNull(futureTransfer.transactionId), pin)
                .doOnSubscribe { mutableViewState.postUpdatedValue { it.copy(pinErrorStringRes = null, progressVisible = true) } }
                .doOnError { Timber.e(it) }
                .doFinally { mutableViewState.postUpdatedValue { it.copy(pinErrorStringRes = null, progressVisible = false) } }
                .subscribeBy(
                    onError = { mutableViewEvent.emit(ViewEvent.ShowError(it)) },
                    onComplete = { mutableViewEvent.emit(ViewEvent.HandleSuccess(StringResWithArgs(R.string.future_transfer_deleted, listOf(futureTransfer.title ?: "")))) }
                )
                .addTo(disposables)
        }
    }

}
