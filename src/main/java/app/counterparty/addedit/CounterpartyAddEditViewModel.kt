/*
 * This view model runs the password confirmation step that saves an added or edited counterparty
 * against an existing order. onConfirmClicked switches the state to Loading, passes the password
 * as a char array with the order id and counterparty to the injected use case, and turns the
 * outcome into a PushSaveCompleted or ErrorOccurred event. When the call ends, doFinally returns
 * the state to Idle. onApiError and reportPushSaveFailed let other code emit events directly.
 * Screen state and events live in two separate LiveData streams.
 */
package app.counterparty.addedit

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.order.usecase.SubmitOrderWithPinAndCounterparty
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent

class CounterpartyAddEditViewModel(
    private val mode: CounterpartyAddEditMode,
    private val counterparty: Counterparty,
    private val orderId: String,
    private val pushSaveCounterparty: SubmitOrderWithPinAndCounterparty,
) : BaseViewModel() {

    /**
     * Starts as Idle, so loadingVisible is false before any confirmation has been attempted.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    /**
     * Exposed only as read-only LiveData, so events can be emitted only from inside this class.
     */
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    /**
     * The flag is true only when the error has data and that data's isBlockadeWarn is true; a null
     * data object gives false.
     */
    fun onApiError(apiError: ApiError) {
        mutableViewEvent.value = CounterpartyAddEditViewModel.ViewEvent.ShowAuthErrorDialog(
            apiError.data?.isBlockadeWarn == true
        )
    }

    fun reportPushSaveFailed() {
        // Reports a failure with the counterparty exactly as it was passed in, with no id taken
        // from any server result.
        mutableViewEvent.value = CounterpartyAddEditViewModel.ViewEvent.PushSaveCompleted(mode, false, counterparty)
    }

    fun onConfirmClicked(password: String) {
        // Loading is set synchronously with value; the callbacks below use postValue instead,
        // which works from whichever thread the Single emits on.
        mutableViewState.value = ViewState.Loading

        val disposable = pushSaveCounterparty(password.toCharArray(), orderId, counterparty)
            // On success: report the result, with the new id when a counterparty was added
            .doOnSuccess {
                // The success flag is true only for ResultStatus.SUCCESS; any other status still
                // emits PushSaveCompleted, with false. In Add mode the id is replaced by the
                // server's counterpartyId, while Edit mode keeps the original counterparty.
                mutableViewEvent.postValue(
                    CounterpartyAddEditViewModel.ViewEvent.PushSaveCompleted(
                        mode, it.resultStatus == ResultStatus.SUCCESS,
                        when (mode) {
                            is CounterpartyAddEditMode.Add -> counterparty.copy(id = it.counterpartyId)
                            is CounterpartyAddEditMode.Edit -> counterparty
                        }
                    )
                )
            }
            // On error: log it and report it
            .doOnError {
                timber.log.Timber.e(it)
                // An error yields only ErrorOccurred and never PushSaveCompleted, so observers
                // must handle both event types.
                mutableViewEvent.postValue(ViewEvent.ErrorOccurred(it))
            }
            // When the call ends: hide the loading state
            .doFinally { resetLoadingState() }
            // Both consumers are no-ops; results and errors are handled above
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        // Keep the subscription in the view model's disposables
        disposable.addTo(disposables)
    }

    private fun resetLoadingState() {
        // Posted rather than set, because doFinally may run off the main thread.
        mutableViewState.postValue(ViewState.Idle)
    }

    sealed interface ViewEvent {
        data class ShowAuthErrorDialog(val isBlockadeWarn: Boolean) : ViewEvent
        data class PushSaveCompleted(
            val mode: CounterpartyAddEditMode,
            val success: Boolean,
            val counterparty: Counterparty
        ) : ViewEvent

        data class ErrorOccurred(val throwable: Throwable) : ViewEvent

    }

    sealed interface ViewState {
        /**
         * Derived from the type, so Loading gives true and Idle gives false; no other state
         * exists.
         */
        val loadingVisible: Boolean
            get() = this is Loading

        object Idle : ViewState
        object Loading : ViewState
    }

}
