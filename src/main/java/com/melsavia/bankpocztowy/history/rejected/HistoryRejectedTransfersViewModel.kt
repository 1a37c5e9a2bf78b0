/*
 * Drives the rejected-transfers list for one product by turning a stream of filter values into
 * paged operations and a view state the screen observes. A BehaviorSubject holds the current
 * filter, starting from a default that carries only the product id. setFilter, setSearchQuery and
 * resetFilter push new values into it. loadData, started from init, answers each distinct filter
 * by showing progress, waiting 500 ms and switching to a fresh paged query. The screen reports
 * paging load states back through onLoadStateChanged, which chooses between the list, progress,
 * empty and error views. Navigation requests such as ShowFilter and OpenOperationEvent go out
 * through event.
 */
package com.melsavia.bankpocztowy.history.rejected

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductType
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.history.filter.HistoryFilterProducts
import com.melsavia.bankpocztowy.utils.Formatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import app.api.history.HistoryUseCase
import java.util.concurrent.TimeUnit

class HistoryRejectedTransfersViewModel(
    private val product: HistoryProductData,
    private val fetchRejectedTransactions: HistoryUseCase
) : BaseViewModel() {

    /**
     * showEmptyHistory compares against this default with == to tell an unfiltered empty list from
     * an empty filtered result.
     */
    private val defaultFilter = HistoryFilterData(productId = product.id)
    /**
     * The subject replays its latest value, so the subscription in loadData gets defaultFilter at
     * once and starts the first load.
     */
    private val filterSubject: BehaviorSubject<HistoryFilterData> = BehaviorSubject.createDefault(defaultFilter)

    private val mutableViewState = MutableLiveData(
        ViewState(
            productName = product.name,
            productNumber = when (product.type) {
                HistoryProductType.Account -> Formatter.formatAccountNumber(product.number)
                HistoryProductType.Card -> product.cardNumber
            } ?: ""
        )
    )
    val viewState: LiveData<ViewState> = mutableViewState

    private val events = SingleLiveEvent<Any>()
    val event: LiveData<Any> = events

    private val mutablePagingData = MutableLiveData<PagingData<OperationData>>(PagingData.empty())
    val pagingData: LiveData<PagingData<OperationData>> = mutablePagingData

    /**
     * This is null when the current filter has no text search.
     */
    val searchQuery get() = filterSubject.value?.contains

    init {
        loadData()
    }

    private fun showHistory() {
        mutableViewState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                historyLoaderVisible = false,
                errorVisible = false,
                emptyHistoryVisible = false,
                emptyHistoryForFilterVisible = false
            )
        }
    }

    private fun showHistoryProgress() {
        mutableViewState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                historyLoaderVisible = true,
                errorVisible = false,
                emptyHistoryVisible = false,
                emptyHistoryForFilterVisible = false
            )
        }
    }

    private fun handleLoadError(e: Throwable) {
        Timber.e(e)
        mutableViewState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                errorVisible = true
            )
        }
    }

    /**
     * For example, 0 items with endOfPaginationReached still false counts as not empty, so
     * showHistory runs. A null view state also counts as not empty.
     */
    private fun isEmptyHistory(itemsCount: Int, states: CombinedLoadStates) =
        itemsCount < 1
                && states.append.endOfPaginationReached
                && viewState.value?.let { !it.loaderVisible } == true

    private fun showEmptyHistory() {
        mutableViewState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                historyLoaderVisible = false,
                errorVisible = false,
                emptyHistoryVisible = filterSubject.value == defaultFilter,
                emptyHistoryForFilterVisible = filterSubject.value != defaultFilter
            )
        }
    }

    private fun showError() {
        mutableViewState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                historyLoaderVisible = false,
                errorVisible = true,
                emptyHistoryVisible = false,
                emptyHistoryForFilterVisible = false
            )
        }
    }

    /**
     * Pushing a filter equal to the current one triggers no reload, because loadData drops repeats
     * with distinctUntilChanged.
     */
    fun setFilter(data: HistoryFilterData?) = filterSubject.onNext(data!!)

    fun openFilter() {
        // The filter screen gets the current filter and a product list holding only this screen's
        // product.
        val data = filterSubject.value!!
        val products = HistoryFilterProducts(listOf(product))
        events.postValue(ShowFilter(data, products))
    }

    fun loadData() {
        // The progress view is shown before the debounce, so the loader appears at once. For
        // example, three keystrokes 200 ms apart produce one query, 500 ms after the last.
        // switchMap drops the previous query stream when a newer filter arrives, and LATEST keeps
        // only the newest page data if downstream lags.
        filterSubject.subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext { showHistoryProgress() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                // A failed query shows the error and is replaced by an empty stream, so the outer
                // subscription survives and later filters still load. cachedIn keeps the paged
                // data for the life of viewModelScope.
                fetchRejectedTransactions.getHistory(it)
                    .doOnError { e -> handleLoadError(e) }
                    .onErrorResumeNext { Flowable.empty() }
                    .cachedIn(viewModelScope)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mutableViewState.postUpdatedValue { state ->
                    state.copy(
                        loaderVisible = false,
                        errorVisible = false
                    )
                }
                // Setting value directly is allowed here because observeOn moved this step to the
                // main thread.
                mutablePagingData.value = it
            }
            .doOnError {
                handleLoadError(it)
            }
            .subscribe({}, {})
            .addTo(disposables)
    }

    fun openDetails(data: OperationData) {
        events.postValue(OpenOperationEvent(data))
    }

    fun onLoadStateChanged(states: CombinedLoadStates, itemsCount: Int) {
        // Only the source refresh state decides the view; append matters only through
        // endOfPaginationReached inside isEmptyHistory.
        when (states.source.refresh) {
            is LoadState.NotLoading -> {
                if (isEmptyHistory(itemsCount, states)) {
                    showEmptyHistory()
                } else {
                    showHistory()
                }
            }
            LoadState.Loading -> {
                showHistoryProgress()
            }
            is LoadState.Error -> {
                showError()
            }
        }

    }

    fun setSearchQuery(query: String?) {
        // A null or blank query, such as "  ", becomes null, so clearing the search removes the
        // text condition.
        val contains = query?.takeIf { !it.isBlank() }
        filterSubject.value?.let {
            // An unchanged query yields null, so nothing is emitted. Otherwise the filter is
            // copied with the new text.
            if (it.contains == contains) null else it
        }?.let {
            filterSubject.onNext(it.copy(contains = contains))
        }
    }

    fun resetFilter() {
        filterSubject.onNext(defaultFilter)
    }

    fun emitCloseEvent() {
        // Posts AllRejectedFilter.INSTANCE on the same event stream used for navigation requests.
        events.postValue(AllRejectedFilter.INSTANCE)
    }
}
