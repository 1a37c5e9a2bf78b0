/*
 * Loads pending 3DS transactions and exposes the list screen's state, loader visibility and
 * refresh-menu visibility as Compose state, plus one-shot navigation events through a
 * SingleLiveEvent. A load starts in init and again on retry or refresh. Each load fetches on the
 * IO scheduler and maps the result to a ListState, then applies that state and the menu visibility
 * on the main thread. Each subscription is added to the disposables of BaseViewModel.
 */
package com.melsavia.bankpocztowy.prisaren.list

import io.reactivex.rxjava3.kotlin.addTo
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.prisaren.Transaction3DSViewData
import usecase.FetchPending3DSTransactions

class TransactionsListViewModel(
    private val fetchPending3DSTransactions: FetchPending3DSTransactions,
    private val baseUrl: String,
    private val automaticStart: Boolean
) : BaseViewModel() {

    private val events = SingleLiveEvent<ListEvent>()
    val event: LiveData<ListEvent> = events

    private val _state = mutableStateOf<ListState>(ListState.Idle)
    val state: ListState get() = _state.value

    private val _loaderVisible = mutableStateOf(false)
    val loaderVisible: Boolean get() = _loaderVisible.value

    private val _refreshMenuVisible = mutableStateOf(false)
    val refreshMenuVisible: Boolean get() = _refreshMenuVisible.value

    /**
     * Sent as resultCanReturnToList by confirm and reject, so it is true only when the screen was
     * opened manually.
     */
    private val isManualStart: Boolean = !automaticStart

    init {
        loadData(automaticStart)
    }

    private fun loadData(shouldAutoOpen: Boolean) {
        fetchPending3DSTransactions.execute()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map { transactions ->
                    when {
                        transactions.isEmpty() -> ListState.Empty
                        // A single pending transaction is opened directly and the state stays as it is
                        transactions.size == 1 && shouldAutoOpen -> {
                            events.postValue(ListEvent.ShowConfirmationAndClearBackStack(transactions.first()))
                            state
                        }
                        else -> ListState.Loaded(transactions.map { Transaction3DSViewData(it, baseUrl) })
                    }
                }
                .doOnError { timber.log.Timber.e(it) }
                .onErrorReturn { ListState.LoadFailed }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess { newState ->
                    setState(newState)
                    // Idle arrives here only from the single-transaction auto-open path, and the
                    // menu stays hidden then, just as it does after a failure.
                    when (newState) {
                        is ListState.LoadFailed,
                        ListState.Idle -> setRefreshMenuVisible(false)
                        is ListState.Loaded,
                        ListState.Empty -> setRefreshMenuVisible(true)
                    }
                }
                .doFinally { setLoaderVisible(false) }
                .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    fun confirm(data: Transaction3DSData) {
        events.postValue(ListEvent.ShowConfirmation(data, isManualStart))
    }

    fun reject(data: Transaction3DSData) {
        events.postValue(ListEvent.ShowRejection(data, isManualStart))
    }

    fun retry() {
        // Resetting to Idle first clears the failure screen. With an automatic start, a single
        // transaction is then opened directly again.
        setState(ListState.Idle)
        loadData(automaticStart)
    }

    fun refresh() {
        setRefreshMenuVisible(false)
        setLoaderVisible(true)
        // Refresh never auto-opens, even on an automatically started screen, so one pending
        // transaction is shown as a one-item list.
        loadData(false)
    }

    private fun setState(newState: ListState) {
        _state.value = newState
    }

    private fun setLoaderVisible(visible: Boolean) {
        _loaderVisible.value = visible
    }

    private fun setRefreshMenuVisible(visible: Boolean) {
        _refreshMenuVisible.value = visible
    }
}
