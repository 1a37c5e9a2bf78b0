/*
 * Drives a paged loan repayment history screen. A BehaviorSubject holds the current
 * HistoryFilterData, seeded with the loan's productId. loadData, run from init, turns each filter
 * emission into a debounced, cached paging stream from the use case and publishes it on the main
 * thread. The screen reports Paging load states back through onLoadStateChanged, which picks
 * progress, error, empty or list for viewState. One-off navigation and scroll requests travel
 * through a SingleLiveEvent.
 */
package com.melsavia.bankpocztowy.loan.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import app.loans.HistoryFilterUseCase
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LoanRepaymentHistoryViewModel(
    private val loan: Loan,
    private val getLoanRepaymentHistory: HistoryFilterUseCase,
) : BaseViewModel() {
    //region View state

    data class ViewState(
        val progressVisible: Boolean = false,
        val errorVisible: Boolean = false,
        val emptyHistoryVisible: Boolean = false,
        val searching: Boolean = false
    ) {
        /**
         * The empty flag does not hide the list. With progress and error both off, the list counts
         * as visible even while the empty view is shown.
         */
        val historyVisible: Boolean get() = !progressVisible && !errorVisible
        val menuItemsVisible: Boolean get() = !searching
        val headerVisible: Boolean get() = !searching
        /**
         * Enabled exactly when the list is visible. For example, progressVisible=true gives false.
         */
        val menuItemsEnabled: Boolean get() = historyVisible
    }

    //endregion
    //region View state property

    private val mutableViewState: MutableLiveData<ViewState> = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    //endregion
    //region View Pager Data

    private val mutablePagingData: MutableLiveData<PagingData<OperationData>> =
        MutableLiveData(PagingData.empty())
    val pagingData: LiveData<PagingData<OperationData>> = mutablePagingData

    //endregion
    //region View events
    sealed interface ViewEvent {
        /**
         * Goes to filter;
         */
        data class GoToFilter(val filter: HistoryFilterData, val loan: Loan) : ViewEvent

        data class GoToRepaymentHistoryDetails(val repaymentOperationData: OperationData) :
            ViewEvent

        data class ScrollToTop(val onlyIfFirstItemVisible: Boolean) : ViewEvent
        object Reset : ViewEvent
    }

    /**
     * A SingleLiveEvent, so each navigation or scroll request is meant to be handled once.
     */
    private val viewEventSource = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventSource

    //endregion
    private var loadStarted = false

    /**
     * Holding the latest filter lets openFilter and updateFilterContains copy it. Because the
     * subject has a default value, the subscription in loadData receives it at once and starts the
     * first load.
     */
    private val filterSubject = BehaviorSubject.createDefault(
        HistoryFilterData(
            productId = loan.productId,
        )
    )
    val filterContains: String? get() = filterSubject.value?.contains
    /**
     * With the initial ViewState(), progress and error are off, so this reads true before any load
     * state arrives.
     */
    val menuItemsEnabled: Boolean get() = mutableViewState.value?.menuItemsEnabled ?: false
    val menuItemsVisible: Boolean get() = mutableViewState.value?.menuItemsVisible ?: false

    fun onLoadStateChanged(
        loadState: CombinedLoadStates,
        itemCount: Int
    ) {
        // loadStarted guards the empty state. A NotLoading refresh with no items counts as empty
        // only after a Loading refresh has been seen for the current filter.
        if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && itemCount < 1 && loadStarted) {
            showEmptyHistory()
        } else if (loadState.source.refresh is LoadState.Loading && itemCount < 1) {
            // doOnNext clears this flag on every new filter, so each filter must report its own
            // Loading before empty can be shown.
            loadStarted = true
            showProgress()
        } else if (loadState.source.refresh is LoadState.Error) {
            showError()
        } else {
            showHistory()
        }
    }

    fun `loadData`() {
        mutableViewState.postUpdatedValue {
            it.copy(
                progressVisible = true,
            )
        }

        val disp: Flowable<PagingData<OperationData>> = filterSubject
            .hide()
            .doOnNext {
                loadStarted = false
                viewEventSource.postValue(ViewEvent.ScrollToTop(false))
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { filterData: HistoryFilterData ->
                getLoanRepaymentHistory
                    .getFilteredHistory(filterData)
                    .cachedIn(viewModelScope)
                    .startWithItem(PagingData.empty())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The subscription is disposed with the view model's disposables. An error is logged and
        // ends the subscription.
        disp.subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                mutablePagingData.value = it
            }
        ).addTo(disposables)
    }

    fun onFilterChanged(filter: HistoryFilterData) {
        filterSubject.onNext(filter)
    }

    fun openFilter() {
        filterSubject.value?.let {
            // Passes the current filter and the loan, so the filter screen starts from the active
            // criteria.
            viewEventSource.value = ViewEvent.GoToFilter(it, loan)
        }
    }

    fun openRepaymentDetails(repaymentOperation: OperationData) {
        viewEventSource.value = ViewEvent.GoToRepaymentHistoryDetails(repaymentOperation)
    }

    private fun updateFilterContains(contains: String?) {
        filterSubject.value?.let {
            // Collapsing search with no query typed sends ScrollToTop with
            // onlyIfFirstItemVisible=true. The filter is still re-emitted, which also posts
            // ScrollToTop(false) through doOnNext.
            if (contains == null && it.contains == null) {
                viewEventSource.value = ViewEvent.ScrollToTop(true)
            }
            filterSubject.onNext(it.copy(contains = contains))
        }
    }

    fun onSearchMenuItemCollapse() {
        mutableViewState.updateValue {
            it.copy(
                searching = false,
            )
        }
        // Leaving search drops the text criterion from the filter.
        updateFilterContains(null)
    }

    fun onSearchMenuItemExpand() {
        mutableViewState.updateValue { it.copy(searching = true) }
    }

    fun onSearchQueryChanged(s: String?) {
        // Blank input such as "  " becomes null, so it clears the contains criterion just like an
        // empty query.
        updateFilterContains(s?.takeIf { it.isNotBlank() })
    }

    fun reset() {
        viewEventSource.value = ViewEvent.Reset
    }

    /**
     * Empty history
     */
    private fun showEmptyHistory() {
        mutableViewState.updateValue {
            it.copy(
                progressVisible = false,
                errorVisible = false,
                emptyHistoryVisible = true
            )
        }
    }

    /**
     * Error
     */
    private fun showError() {
        mutableViewState.updateValue {
            it.copy(
                progressVisible = false,
                errorVisible = true,
                emptyHistoryVisible = false,
            )
        }
    }

    /**
     * History
     */
    private fun showHistory() {
        mutableViewState.updateValue {
            it.copy(
                progressVisible = false,
                errorVisible = false,
                emptyHistoryVisible = false,
            )
        }
    }

    /**
     * Progress
     */
    private fun showProgress() {
        mutableViewState.updateValue {
            it.copy(
                progressVisible = true,
                errorVisible = false,
                emptyHistoryVisible = false,
            )
        }
    }

    /**
     * Loading begins on construction, so observers of pagingData need no explicit start call.
     */
    init {
        loadData()
    }
}
