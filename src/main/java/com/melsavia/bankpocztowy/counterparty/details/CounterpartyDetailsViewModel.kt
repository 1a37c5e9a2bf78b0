/*
 * Drives a counterparty details screen through a LiveData view state and one-shot navigation
 * events. When the mode already carries a counterparty, the state starts as Success and nothing is
 * fetched. When it carries only an id, the state starts as Loading and the counterparty is loaded
 * in the background, ending in Success or Error. Every action except back navigation and retry
 * reads the counterparty out of the Success state, so those actions must only run after loading
 * succeeded. Delete marks the Success state as busy, asks a use case for an order id, then emits
 * the delete event and clears the busy flag.
 */
package com.melsavia.bankpocztowy.counterparty.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.counterparty.mapping.toNetworkCounterparty
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.Counterparty as NetworkCounterparty
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyDefinedActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferActivity
import app.order.usecase.GetCounterpartyById
import app.order.usecase.OrderByCounterpartyIdUseCase
import io.reactivex.rxjava3.internal.functions.Functions as RxFunctions
import schedulers.AppSchedulers
import pl.envelobank.aplikacja.R
import timber.log.Timber

class CounterpartyDetailsViewModel(
    private val mode: CounterpartyDetailsMode,
    private val getCounterparty: GetCounterpartyById,
    private val prepareDeleteCounterparty: OrderByCounterpartyIdUseCase
) : BaseViewModel() {

    /**
     * The initial state follows the mode: FetchById starts as Loading and Provided starts as
     * Success with the supplied counterparty. This way the Provided screen can render at once
     * without a fetch.
     */
    private val stateData = MutableLiveData<ViewState>(
        when (mode) {
            is CounterpartyDetailsMode.FetchById -> ViewState.Loading
            is CounterpartyDetailsMode.Provided -> ViewState.Success(mode.counterparty)
        }
    )
    val viewState: LiveData<ViewState> = stateData

    private val events = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = events

    /**
     * Only FetchById mode has something to fetch, so a Provided screen never touches the network
     * here.
     */
    init {
        (mode as? CounterpartyDetailsMode.FetchById)?.let { fetch ->
            fetchCounterparty(fetch.id)
        }
    }

    private fun fetchCounterparty(id: String) {
        // Set synchronously with value, so a retry from Error shows the loader at once. The
        // results below arrive on the background scheduler, which is why they use postValue
        // instead.
        stateData.value = ViewState.Loading
        // The lookup is limited to these four counterparty types.
        getCounterparty.getById(
            id,
            listOf(
                CounterpartyType.DOMESTIC,
                CounterpartyType.FOREIGN,
                CounterpartyType.PAYER,
                CounterpartyType.PREPAID
            )
        )
            .subscribeOn(AppSchedulers.background())
            .doOnSuccess { counterparty ->
                stateData.postValue(ViewState.Success(counterparty))
            }
            .doOnError { t ->
                Timber.e(t)
                // A failure replaces the whole state with Error, and retry() starts the fetch
                // again. All side effects sit in the doOn callbacks, so the subscribe consumers
                // are empty. The empty error consumer means the error is treated as handled by the
                // subscriber.
                stateData.postValue(ViewState.Error(t))
            }
            .subscribe(RxFunctions.emptyConsumer(), RxFunctions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * Throws ClassCastException when the state is Loading or Error.
     */
    private fun currentCounterparty(): Counterparty = (stateData.value as ViewState.Success).counterparty

    fun onDeleteClick() {
        // Setting the flag makes loadingVisible true while the delete order is being prepared.
        // This requires the state to already be Success.
        stateData.updateValue {
            (it as ViewState.Success).copy(
                deleteOperationInProgress = true
            )
        }

        // The counterparty is captured before the async call so the event carries it. Its id must
        // be non-null, or the !! operator throws before any request is made.
        val counterparty = currentCounterparty()
        prepareDeleteCounterparty.execute(counterparty.id!!)
            .subscribeOn(AppSchedulers.background())
            .doOnSuccess {
                // The delete event pairs the counterparty with the order id returned by the use
                // case.
                events.postValue(ViewEvent.GoToCounterpartyDelete(counterparty, it.orderId))
            }
            .doOnError { t ->
                Timber.e(t)
                events.postValue(ViewEvent.ErrorOccurred(t))
            }
            .doFinally {
                // doFinally runs after both success and error, so the busy flag is always cleared.
                // It posts because it runs off the main thread, and it expects the state to still
                // be Success.
                stateData.postUpdatedValue {
                    (it as ViewState.Success).copy(
                        deleteOperationInProgress = false
                    )
                }
            }
            .subscribe(RxFunctions.emptyConsumer(), RxFunctions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * A screen opened by id decides by destination: the counterparties list destination maps to
     * GoToCounterparties and any other destination maps to GoBack. A screen opened with a provided
     * counterparty always emits Close.
     */
    fun onBackNavigation(destinationId: Int) {
        events.value = when (mode) {
            is CounterpartyDetailsMode.FetchById -> {
                when (destinationId) {
                    R.id.counterpartiesFragment -> ViewEvent.GoToCounterparties
                    else -> ViewEvent.GoBack
                }
            }
            is CounterpartyDetailsMode.Provided -> ViewEvent.Close
        }
    }

    fun onEditClick() {
        val counterparty = currentCounterparty()
        // The edit event depends on the counterparty type. PREPAID reuses the domestic edit title,
        // and FOREIGN carries no title. Any other type returns without emitting an event.
        events.value = when (counterparty.type) {
            CounterpartyType.DOMESTIC -> ViewEvent.GoToCounterpartyEditDomestic(
                R.string.title_edit_domestic_counterparty,
                CounterpartyAddEditMode.Edit(counterparty)
            )
            CounterpartyType.FOREIGN -> ViewEvent.GoToCounterpartyEditForeign(
                CounterpartyAddEditMode.Edit(counterparty)
            )
            CounterpartyType.PAYER -> ViewEvent.GoToCounterpartyEditPayer(
                R.string.counterparty_edit_payer_title,
                CounterpartyAddEditMode.Edit(counterparty)
            )
            CounterpartyType.PREPAID -> ViewEvent.GoToCounterpartyEditPrepaid(
                R.string.title_edit_domestic_counterparty,
                CounterpartyAddEditMode.Edit(counterparty)
            )
            else -> return
        }
    }

    fun onDomesticTransferClick() {
        // The domestic, US and ZUS transfers build the same helper from the network form of the
        // counterparty; only the target activity class differs.
        val helper = TransferDataTransmitHelper.builder()
            .counterparty(currentCounterparty().toNetworkCounterparty())
            .build()
        events.value = ViewEvent.GoToTransfer(
            TransferDomesticCounterpartyDefinedActivity::class.java,
            helper
        )
    }

    fun retry() {
        // The cast smart-casts mode for the next line. In Provided mode it throws
        // ClassCastException, because there is no id to refetch.
        mode as CounterpartyDetailsMode.FetchById
        fetchCounterparty(mode.id)
    }

    fun onSepaTransferClick() {
        // SEPA receives the network form of the counterparty, while the top-up event below
        // receives the domain form.
        events.value = ViewEvent.GoToSepaTransfer(currentCounterparty().toNetworkCounterparty())
    }

    fun onTopUpTransferClick() {
        events.value = ViewEvent.GoToTopUpTransfer(currentCounterparty())
    }

    fun onUsTransferClick() {
        val helper = TransferDataTransmitHelper.builder()
            .counterparty(currentCounterparty().toNetworkCounterparty())
            .build()
        events.value = ViewEvent.GoToTransfer(UsTransferActivity::class.java, helper)
    }

    fun onZusTransferClick() {
        val helper = TransferDataTransmitHelper.builder()
            .counterparty(currentCounterparty().toNetworkCounterparty())
            .build()
        events.value = ViewEvent.GoToTransfer(ZusTransferActivity::class.java, helper)
    }

    interface ViewState {

        /**
         * For example, Success with deleteOperationInProgress = true gives true, plain Success
         * gives false, and Error always gives false.
         */
        val loadingVisible: Boolean get() = this is Loading || (this is Success && deleteOperationInProgress)

        object Loading : ViewState

        data class Success(
            val counterparty: Counterparty,
            val deleteOperationInProgress: Boolean = false
        ) : ViewState

        data class Error(val throwable: Throwable) : ViewState

    }

    /**
     * These events are emitted through a SingleLiveEvent rather than the view state.
     */
    interface ViewEvent {

        data class GoToCounterpartyDelete(
            val counterparty: Counterparty,
            val orderId: String
        ) : ViewEvent

        object GoToCounterparties : ViewEvent

        data class GoToCounterpartyEditDomestic(
            val labelRes: Int,
            val mode: CounterpartyAddEditMode
        ) : ViewEvent

        data class GoToCounterpartyEditForeign(val mode: CounterpartyAddEditMode) : ViewEvent

        data class GoToCounterpartyEditPayer(
            val labelRes: Int,
            val mode: CounterpartyAddEditMode
        ) : ViewEvent

        data class GoToCounterpartyEditPrepaid(
            val labelRes: Int,
            val mode: CounterpartyAddEditMode
        ) : ViewEvent

        data class GoToSepaTransfer(
            val counterparty: NetworkCounterparty
        ) : ViewEvent

        data class GoToTopUpTransfer(
            val counterparty: Counterparty
        ) : ViewEvent

        data class GoToTransfer(
            val activityClass: Class<*>,
            val transferData: TransferDataTransmitHelper
        ) : ViewEvent

        data class ErrorOccurred(val throwable: Throwable) : ViewEvent

        object GoBack : ViewEvent
        object Close : ViewEvent
    }

}
