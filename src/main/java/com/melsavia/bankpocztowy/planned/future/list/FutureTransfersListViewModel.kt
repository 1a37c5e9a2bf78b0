/*
 * Loads paged future transfers for the current search phrase and turns Paging load states into a
 * view state with three visibility flags. The search type stream drives the paging stream: each
 * new phrase resets initialLoadDone and replaces the previous paging data. The view reports load
 * states back through onLoadStateChanged, which needs that flag to decide when the list can be
 * shown. Navigation and retry requests leave as view events.
 */
package com.melsavia.bankpocztowy.planned.future.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.planned.PlannedOperationsSearchType
import app.rx.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.network.lookup.GetFutureTransferPage
import java.util.concurrent.TimeUnit

class FutureTransfersListViewModel(
    searchType: Observable<PlannedOperationsSearchType>,
    private val getFutureTransferOperations: GetFutureTransferPage
) : BaseViewModel() {

    /**
     * False from the start of each search until a refresh in progress with an empty list is seen;
     * until then a finished load does not reveal the list.
     */
    private var initialLoadDone = false

    private val pagingLiveData = MutableLiveData<PagingData<FutureTransferOperation>>(
        PagingData.empty()
    )
    val pagingData = pagingLiveData as LiveData<PagingData<FutureTransferOperation>>

    /**
     * Starts with the loading indicator showing, before any load state has arrived.
     */
    private val mutableViewState = MutableLiveData(ViewState(loadingVisible = true))
    val viewState = mutableViewState as LiveData<ViewState>

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent = mutableViewEvent as LifecycleEventHandler<ViewEvent>

    init {
        // Equal search types are dropped, and only a value followed by 500 ms without a newer one
        // goes through. For example, typing three letters 200 ms apart starts a single search for
        // the full phrase.
        searchType
            .distinctUntilChanged()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnNext { initialLoadDone = false }
            .switchMap {
                getFutureTransferOperations.getPagedTransfers(it.searchPhrase)
                    .cachedIn(viewModelScope)
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = pagingLiveData::setValue)
            .addTo(disposables)
    }

    fun goToDetails(futureTransfer: FutureTransferOperation) {
        mutableViewEvent.emit(ViewEvent.GoToDetails(futureTransfer))
    }

    fun retry() {
        mutableViewEvent.emit(ViewEvent.Retry)
    }

    fun onLoadStateChanged(loadStates: CombinedLoadStates, pagedListSize: Int) {
        // The list is shown only after a loading state with an empty list was seen for the current search.
        when {
            // Cases are checked in order. An empty list that is loading shows the loader even if
            // an error also exists. A refresh of a list that already has items falls through, and
            // if initialLoadDone is set it shows the list. If a state arrives with no error before
            // the new search has started loading, nothing changes.
            loadStates.source.refresh is LoadState.Loading && pagedListSize < 1 -> {
                initialLoadDone = true
                showLoading()
            }

            loadStates.source.refresh is LoadState.Error -> {
                showError()
            }

            initialLoadDone -> {
                showPagedList()
            }
        }
    }

    /**
     * Each show method sets exactly one of the three flags, so no two parts of the screen are
     * visible together.
     */
    private fun showError() {
        mutableViewState.updateValue {
            it.copy(
                loadingVisible = false,
                pagedListVisible = false,
                errorVisible = true
            )
        }
    }

    private fun showLoading() {
        mutableViewState.updateValue {
            it.copy(
                loadingVisible = true,
                pagedListVisible = false,
                errorVisible = false
            )
        }
    }

    private fun showPagedList() {
        mutableViewState.updateValue {
            it.copy(
                loadingVisible = false,
                pagedListVisible = true,
                errorVisible = false
            )
        }
    }

    data class ViewState(
        val loadingVisible: Boolean = false,
        val pagedListVisible: Boolean = false,
        val errorVisible: Boolean = false
    )

    sealed interface ViewEvent {
        data class GoToDetails(val futureTransfer: FutureTransferOperation) : ViewEvent
        object Retry : ViewEvent
    }
}
