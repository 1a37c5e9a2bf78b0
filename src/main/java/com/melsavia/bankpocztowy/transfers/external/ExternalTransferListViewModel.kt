/*
 * Drives a screen that lists domestic and foreign counterparties as targets for an outgoing
 * transfer. On creation, when transfers are enabled, it fetches both types on an IO thread and
 * publishes the result on the main thread into an immutable ViewState. The ViewState's derived
 * flags pick which of the list, a no-results message or a no-products message is shown, or none
 * while loading or after an error. Search, filter reset and header removal rebuild listItems from
 * the cached counterparties without refetching. Selecting a counterparty emits a navigation event
 * carrying the pending transfer data, then swaps in a fresh helper so the next selection starts
 * empty.
 */
package com.melsavia.bankpocztowy.transfers.external

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.counterparty.mapping.toNetworkCounterparty
import app.rx.addTo
import app.order.usecase.GetCounterparties
import timber.log.Timber

class ExternalTransferListViewModel(
    transferEnabled: Boolean,
    transfer: TransferDataTransmitHelper?,
    private val getCounterparties: GetCounterparties
) : BaseViewModel() {

    private val stateData = MutableLiveData(ViewState(transferEnabled = transferEnabled))
    val viewState: LiveData<ViewState> = stateData

    private val viewEventSource = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventSource

    /**
     * Holds transfer data passed in from outside. It is used by the next domestic or foreign
     * selection and is replaced after each such navigation and after cancellation.
     */
    private var transmitHelper: TransferDataTransmitHelper = transfer ?: TransferDataTransmitHelper()

    /**
     * Last successful fetch result, from which every list rebuild and filter is derived. It stays
     * empty until a fetch succeeds, which also keeps getSearchAvailable false.
     */
    private var counterparties: List<Counterparty> = emptyList()

    init {
        if (transferEnabled) {
            loadCounterparties()
        }
    }

    fun getSearchAvailable(): Boolean = counterparties.isNotEmpty()

    /**
     * The filtered list has no header item, only matching Transfer rows. For example, "AB" becomes
     * "ab" and matches a shortName "Cabin". An empty query matches every counterparty that has at
     * least one non-null name or account.
     */
    fun filterCounterparties(query: String) {
        val queryLowercase = query.lowercase()
        stateData.updateValue {
            it.copy(
                listItems = counterparties
                    .filter { item -> matchesSearch(item, queryLowercase) }
                    .map { item -> ExternalTransferListItem.Transfer(item) }
            )
        }
    }

    fun onBack() {
        viewEventSource.value = ViewEvent.Close
    }

    fun onTransferCancelled() {
        viewEventSource.value = ViewEvent.ResetTransfer
        transmitHelper = TransferDataTransmitHelper()
    }

    fun onCounterpartySelected(counterparty: Counterparty) {
        when (counterparty.type) {
            CounterpartyType.DOMESTIC -> {
                transmitHelper.counterparty = counterparty.toNetworkCounterparty()
                // The event keeps a reference to this helper, so a new instance is assigned
                // afterwards instead of clearing this one.
                viewEventSource.value = ViewEvent.GoToDomesticTransfer(transmitHelper)
                transmitHelper = TransferDataTransmitHelper()

            }
            CounterpartyType.FOREIGN -> {
                viewEventSource.value = ViewEvent.GoToSepaTransfer(
                    Bundle().apply {
                        val counterpartyInternal = counterparty.toNetworkCounterparty()
                        putSerializable("COUNTERPARTY", counterpartyInternal)
                        // Transfer data is attached only when a source account was set; otherwise
                        // the bundle carries just the counterparty.
                        if (transmitHelper.fromAccount != null) {
                            putSerializable("TRANSFER_DATA", transmitHelper)
                        }
                    }
                )
                transmitHelper = TransferDataTransmitHelper()
            }
            else -> {
                // Only the two requested types are expected; anything else is logged and ignored,
                // and the helper is left as is.
                Timber.d("Counterparty with id: ${counterparty.id} has an invalid type: ${counterparty.type}.")
            }
        }
    }

    fun removeHeaderItem() {
        stateData.updateValue { it.copy(listItems = getCounterpartyItems()) }
    }

    fun resetFilter() {
        stateData.updateValue { it.copy(listItems = getAllListItems()) }
    }

    fun reloadCounterparties() {
        loadCounterparties()
    }

    private fun getAllListItems(): List<ExternalTransferListItem> = listOf(ExternalTransferListItem.HeaderItem) + getCounterpartyItems()

    private fun getCounterpartyItems(): List<ExternalTransferListItem> = counterparties.map { ExternalTransferListItem.Transfer(it) }

    /**
     * Loading is shown and any error is hidden before the request, so a retry after a failure
     * clears the error view. The subscription is added to disposables.
     */
    private fun loadCounterparties() {
        stateData.updateValue {
            it.copy(
                loadingVisible = true,
                errorVisible = false
            )
        }

        val types = listOf(CounterpartyType.DOMESTIC, CounterpartyType.FOREIGN)

        getCounterparties.fetch(types = types)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)

                    stateData.updateValue {
                        it.copy(
                            loadingVisible = false,
                            errorVisible = true
                        )
                    }
                },
                onSuccess = { counterparties ->
                    this.counterparties = counterparties

                    stateData.updateValue {
                        it.copy(
                            loadingVisible = false,
                            listItems = getAllListItems()
                        )
                    }

                    if (counterparties.isNotEmpty()) {
                        viewEventSource.value = ViewEvent.ShowCounterparties
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Names are lowercased before matching, while the account number is compared as-is against the
     * already lowercased query.
     */
    private fun matchesSearch(counterparty: Counterparty, query: String): Boolean {
        return counterparty.shortName?.lowercase()?.contains(query) == true
                || counterparty.fullName?.lowercase()?.contains(query) == true
                || counterparty.defaultAccount?.contains(query) == true
    }

    data class ViewState(
        val transferEnabled: Boolean,
        val loadingVisible: Boolean = false,
        val listItems: List<ExternalTransferListItem> = emptyList(),
        val errorVisible: Boolean = false
    ) {
        /**
         * After an empty fetch, listItems holds just the header, so listVisible is true and
         * noResultsVisible is false. A filter with no matches empties the list and flips both
         * flags.
         */
        val listVisible: Boolean get() = !loadingVisible && !errorVisible && transferEnabled && listItems.isNotEmpty()
        val noProductsVisible: Boolean get() = !loadingVisible && !errorVisible && !transferEnabled
        val noResultsVisible: Boolean get() = !loadingVisible && !errorVisible && transferEnabled && listItems.isEmpty()

    }

    interface ViewEvent {
        object ResetTransfer : ViewEvent
        object ShowCounterparties : ViewEvent
        data class GoToSepaTransfer(val extras: Bundle) : ViewEvent
        object Close : ViewEvent
        data class GoToDomesticTransfer(val transferDataTransmitHelper: TransferDataTransmitHelper) : ViewEvent
    }
}
