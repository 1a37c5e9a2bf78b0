/*
 * Loads the accounts that can be internal transfer targets, exposes them in a ViewState with a
 * local text filter, and emits one-shot ViewEvents for navigation. The first load starts at
 * construction only when transfers are enabled, and retry repeats it. The unfiltered result is
 * kept in accounts, and filterAccounts and resetFilter derive the shown list from it, so searching
 * never loses the full set. A transfer helper supplied from outside collects the chosen target
 * account and travels with the navigation event.
 */
package com.melsavia.bankpocztowy.transfers.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

class InternalTransferListViewModel(
    transferEnabled: Boolean,
    transferDataTransmitHelper: TransferDataTransmitHelper?,
    private val fetchAccounts: AccountFetcher,
) : BaseViewModel() {
    private val _viewState = MutableLiveData(ViewState(transferEnabled))
    val viewState: LiveData<ViewState> = _viewState
    private val eventSource = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = eventSource
    /**
     * A null helper is replaced with a fresh, empty one.
     */
    private var transmitHelper = transferDataTransmitHelper ?: TransferDataTransmitHelper()
    /**
     * Holds the full list from the last successful load, while ViewState.accounts may hold only a
     * filtered subset.
     */
    private var accounts = emptyList<AccountData>()

    /**
     * Checks the full list, so search stays offered while a query matches nothing.
     */
    val searchAvailable: Boolean
        get() = accounts.isNotEmpty()

    init {
        if (transferEnabled) {
            loadAccounts()
        }
    }

    private fun loadAccounts() {
        // Clears any earlier error so a retry shows the loader instead of the error screen.
        _viewState.updateValue { it.copy(loadingVisible = true, errorVisible = false) }
        // The fetch runs on the io scheduler and results arrive on the main thread, where LiveData
        // setValue must be called. AccountsReady is emitted only for a non-empty result.
        fetchAccounts.fetchAccountsOfTypes(
            AccountRepository.FetchAccountLevel.TRANSFER_INTERNAL,
            listOf(
                AccountType.ACCOUNT,
                AccountType.SAVER,
                AccountType.SAVING,
                AccountType.SAVING_BP,
            ),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _viewState.updateValue { state -> state.copy(loadingVisible = false, errorVisible = true) }
                },
                onSuccess = { accounts ->
                    this.accounts = accounts
                    _viewState.updateValue { it.copy(loadingVisible = false, accounts = accounts) }
                    if (accounts.isNotEmpty()) eventSource.setValue(ViewEvent.AccountsReady)
                },
            )
            .addTo(disposables)
    }

    fun filterAccounts(query: String) {
        // The query and account names are lowercased before comparing, but the number is matched
        // against the lowercased query as it is. An empty query keeps every account but still sets
        // isSearching.
        val lowercaseQuery = query.lowercase()
        _viewState.updateValue {
            it.copy(
                accounts = accounts.filter { account ->
                    account.name.lowercase().contains(lowercaseQuery) || account.number.contains(lowercaseQuery)
                },
                isSearching = true,
            )
        }
    }

    fun navigateBack() {
        eventSource.setValue(ViewEvent.NavigateBack)
    }

    fun onAccountSelected(accountData: AccountData) {
        // apply mutates the current helper, so the assignment keeps the same object.
        transmitHelper = transmitHelper.apply {
            toAccount = app.mapping.toAccount(accountData)
        }
        eventSource.setValue(ViewEvent.GoToTransferInternal(transmitHelper))
        // A fresh helper replaces the field after the event is sent, so a later selection does not
        // change the object already handed out.
        transmitHelper = TransferDataTransmitHelper()
    }

    fun resetFilter() {
        // Restores the full loaded list and leaves search mode.
        _viewState.updateValue { it.copy(accounts = this@InternalTransferListViewModel.accounts, isSearching = false) }
    }

    fun retry() {
        loadAccounts()
    }

    sealed interface ViewEvent {
        object NavigateBack : ViewEvent
        data class GoToTransferInternal(val transferDataTransmitHelper: TransferDataTransmitHelper) : ViewEvent
        object AccountsReady : ViewEvent
    }

    data class ViewState(
        val transferEnabled: Boolean,
        val loadingVisible: Boolean = false,
        val accounts: List<AccountData> = emptyList(),
        val errorVisible: Boolean = false,
        val isSearching: Boolean = false,
    ) {
        /**
         * When neither the loader nor the error is showing, exactly one of the three flags is
         * true. With transfers disabled, only noProductsVisible is true. With transfers enabled
         * and accounts present, only listVisible is true. With an empty list, noResultsVisible is
         * true while searching and noProductsVisible is true otherwise. While loading or showing
         * an error, all three flags are false.
         */
        val listVisible
            get() = !loadingVisible && !errorVisible && transferEnabled && accounts.isNotEmpty()
        val noProductsVisible
            get() = !loadingVisible && !errorVisible && (!transferEnabled || accounts.isEmpty() && !isSearching)
        val noResultsVisible
            get() = !loadingVisible && !errorVisible && transferEnabled && accounts.isEmpty() && isSearching
    }
}
