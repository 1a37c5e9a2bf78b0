/*
 * Drives the customer request list. It loads requests either from navigation arguments or from the
 * CacheReader and turns them into a ViewState with loader, content, error and empty flags plus a
 * toolbar navigation type. One-off events are raised through mutableEvent. Loads and refreshes run
 * on the io scheduler, their results are published with postValue, and every subscription is added
 * to disposables. Executing an item either fetches a form URL and sets pendingRefresh, so a later
 * refreshIfPending reloads the list, or opens the branch locator URL held in the current state.
 */
package com.melsavia.bankpocztowy.requestor.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestData
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.requestor.ToolbarNavigationType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.rx.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.cache.CacheReader
import app.cache.RequestCacheReader

class RequestorViewModel(
    private val fetchCustomerRequests: CacheReader,
    private val generateRequestUrl: RequestCacheReader
) : BaseViewModel() {

    //view state
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    //events
    private val mutableEvent = MutableLiveEvent<Any>()
    val event: LifecycleEventHandler<Any> = mutableEvent

    /**
     * Set when a form URL is handed to the web view and cleared by refreshIfPending, which then
     * reloads the list once.
     */
    private var pendingRefresh = false

    fun loadRequests(requestData: CustomerRequestsData?, refreshIfNoRequests: Boolean) {
        with(io.reactivex.rxjava3.core.Completable.defer {
            return@defer when {
                // The check runs at subscription time, so only the first call loads. Once any
                // state exists, later calls complete at once and keep the current list.
                mutableState.value == null -> handleLoadData(requestData, refreshIfNoRequests)
                else -> io.reactivex.rxjava3.core.Completable.complete()
            }
        }) {
            this.subscribeSilently().addTo(disposables)
        }
    }

    /**
     * The loader state is set with value, not postValue: doOnSubscribe sits after subscribeOn and
     * so runs on the subscribing thread, while the success and error callbacks run on io.
     */
    private fun handleLoadData(requestData: CustomerRequestsData?, refreshIfNoRequests: Boolean) =
        with(Single.defer { resolveRequests(requestData) }) {
            this.subscribeOn(Schedulers.io())
                .doOnSubscribe { mutableState.value = ViewState(loaderVisible = true) }
                .doOnSuccess { applyLoadSuccess(it, requestData == null, refreshIfNoRequests) }
                .doOnError { handleLoadError(it) }
                .ignoreElement()
        }

    fun onExecute(data: CustomerRequestData) {
        if (data.hasOnlineForm)
            generateRequestUrl
                .downloadFormUrl(data.id)
                .doOnSubscribe { mutableState.postUpdatedValue { it.copy(loaderVisible = true) } }
                .doOnSuccess {
                    // The form may change the request list, so the next refreshIfPending reloads
                    // it.
                    pendingRefresh = true
                    mutableEvent.emit(ShowWebView(it, data.title))
                }
                .doOnError {
                    // On failure, a ListItemClick event is emitted and the loader is hidden.
                    mutableEvent.emit(ListItemClick.INSTANCE)
                    mutableState.postUpdatedValue { it.copy(loaderVisible = false) }
                }
                .subscribe(
                    io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
                    io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
                )
                .addTo(disposables)
        else {
            // Throws if no state has been set yet; the branch locator URL comes from the last
            // loaded ViewState.
            val currentState = mutableState.value!!
            mutableEvent.emit(ShowWebView(currentState.branchLocatorUrl, data.title))
        }
    }

    fun refreshIfPending(canShowAccessBlocked: Boolean) {
        if (pendingRefresh) {
            // The flag is cleared before refreshing so that each form opening causes at most one
            // refresh.
            pendingRefresh = false
            refreshData(canShowAccessBlocked)
        }
    }


    /**
     * Always downloads from the reader, and copies the current state while the loader shows.
     */
    fun refreshData(canShowAccessBlocked: Boolean) {
        fetchCustomerRequests
            .downloadRequests()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mutableState.postUpdatedValue { it.copy(loaderVisible = true) } }
            .doOnSuccess { handleRefreshSuccess(it, canShowAccessBlocked) }
            .doOnError { handleLoadError(it) }
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    fun onBackPressed() {
        val currentState = mutableState.value
        // Example: a LOGOUT toolbar gives ListEmpty, while CANCEL, ARROW or no state yet give
        // ListRefresh.
        val shouldRefreshData =
            currentState == null || currentState.toolbarNavigation in listOf(
                ToolbarNavigationType.CANCEL,
                ToolbarNavigationType.ARROW
            )
        when {
            shouldRefreshData -> mutableEvent.emit(ListRefresh.INSTANCE)
            else -> mutableEvent.emit(ListEmpty.INSTANCE)
        }
    }

    private fun resolveRequests(customerRequestsData: CustomerRequestsData?): SingleSource<CustomerRequestsData> =
        when (customerRequestsData) {
            // No prefetched data means a download; otherwise the given data is wrapped without
            // calling the reader.
            null -> fetchCustomerRequests.downloadRequests()
            else -> Single.just(customerRequestsData)
        }

    private fun handleLoadError(e: Throwable) {
        timber.log.Timber.e(e)
        // The other fields of the current state are kept, so the request list and toolbar type
        // survive an error.
        mutableState.postUpdatedValue {
            it.copy(loaderVisible = false, contentVisible = false, errorVisible = true)
        }
    }

    private fun applyLoadSuccess(
        customerRequestsData: CustomerRequestsData,
        fromWeb: Boolean,
        refreshIfNoRequests: Boolean
    ) {
        mutableState.postValue(
            ViewState(
                loaderVisible = false,
                contentVisible = customerRequestsData.requests.isNotEmpty(),
                errorVisible = false,
                emptyRequestsVisible = customerRequestsData.requests.isEmpty(),
                requests = customerRequestsData.requests,
                canIgnore = customerRequestsData.canIgnore,
                toolbarNavigation = when {
                    // Checked in order: requests that cannot be ignored give LOGOUT; otherwise
                    // downloaded data gives ARROW and data passed in gives CANCEL. Example:
                    // canIgnore true with requestData null gives ARROW.
                    !customerRequestsData.canIgnore -> ToolbarNavigationType.LOGOUT
                    fromWeb -> ToolbarNavigationType.ARROW
                    else -> ToolbarNavigationType.CANCEL
                },
                branchLocatorUrl = customerRequestsData.branchLocatorUrl
            )
        )
        // ListLoad is emitted only for passed-in data that cannot be ignored, and only when the
        // caller asked for it through refreshIfNoRequests.
        if (refreshIfNoRequests && !fromWeb && !customerRequestsData.canIgnore)
            mutableEvent.emit(ListLoad.INSTANCE)
    }

    private fun handleRefreshSuccess(
        customerRequestsData: CustomerRequestsData,
        canShowAccessBlocked: Boolean
    ) {
        mutableState.postUpdatedValue {
            ViewState(
                loaderVisible = false,
                contentVisible = customerRequestsData.requests.isNotEmpty(),
                errorVisible = false,
                emptyRequestsVisible = customerRequestsData.requests.isEmpty(),
                requests = customerRequestsData.requests,
                canIgnore = customerRequestsData.canIgnore,
                toolbarNavigation = when {
                    // A CANCEL toolbar survives a refresh while the requests stay ignorable.
                    // Otherwise ignorable data gets ARROW and the rest gets LOGOUT, so a refresh
                    // never switches to CANCEL from another type.
                    customerRequestsData.canIgnore
                            && it.toolbarNavigation == ToolbarNavigationType.CANCEL -> ToolbarNavigationType.CANCEL
                    else -> when {
                        customerRequestsData.canIgnore -> ToolbarNavigationType.ARROW
                        else -> ToolbarNavigationType.LOGOUT
                    }
                },
                branchLocatorUrl = customerRequestsData.branchLocatorUrl
            )
        }
        // Unlike the initial load, this fires for any non-ignorable data and is gated only by
        // canShowAccessBlocked.
        if (canShowAccessBlocked && !customerRequestsData.canIgnore) {
            mutableEvent.emit(ListLoad.INSTANCE)
        }
    }


}
