/*
 * Drives the top-up list screen. It first checks whether top-up transfers are available, then
 * either loads prepaid counterparties into a ViewState or emits an event instead. It also filters
 * the loaded list by search text. The full list is cached in a field, so search and collapsing
 * search can restore it without reloading. Filtering runs on a computation thread and posts
 * results, and one-off outcomes go through a single-event LiveData.
 */
package com.melsavia.bankpocztowy.transfers.topup.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.transfer.GetTransferAvailabilityUseCase
import app.order.usecase.GetCounterparties
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class TopUpListViewModel(
    private val getCounterparties: GetCounterparties,
    private val getTransferAvailability: GetTransferAvailabilityUseCase,
    private val sharedViewModel: TopUpViewModel
) : BaseViewModel() {

    /**
     * Carries search text into the subscription made in init; it keeps no value, so only text sent
     * after that subscription is filtered.
     */
    private val searchRelay = PublishSubject.create<String>()
    private val stateLiveData = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = stateLiveData

    private val eventLiveData = SingleLiveEvent<TopupListItem>()
    val event: LiveData<TopupListItem> = eventLiveData

    /**
     * Last successfully fetched list; it stays empty until a fetch succeeds, so an earlier search
     * yields no rows.
     */
    private var counterparties: List<Counterparty> = emptyList()

    init {
        // Search queries are filtered off the main thread, keeping only the latest one
        searchRelay
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .toFlowable(BackpressureStrategy.LATEST)
            .concatMapCompletable { text ->
                Completable.fromAction {
                    // concatMap finishes each filter before starting the next, so states are
                    // posted in text order; the LATEST strategy drops texts typed while a filter
                    // is running.
                    applySearch(text)
                }
            }
            .subscribeSilently()
            .addTo(disposables)
    }

    /**
     * A counterparty matches if any of the three fields contains the text, ignoring case, and a
     * null field never matches. For example, "ann" matches shortName "Anna".
     */
    private fun Counterparty.matches(text: String): Boolean =
        (fullName?.contains(text, ignoreCase = true) == true)
                || (shortName?.contains(text, ignoreCase = true) == true)
                || (phoneNumber?.contains(text, ignoreCase = true) == true)

    /**
     * Empty text returns the cache directly, because filtering with "" would still drop entries
     * whose three fields are all null.
     */
    private fun applySearch(text: String) {
        if (text.isEmpty()) {
            stateLiveData.postUpdatedValue {
                it.copy(counterparties = this@TopUpListViewModel.counterparties)
            }
        } else {
            val filtered = this@TopUpListViewModel.counterparties.filter { it.matches(text) }
            stateLiveData.postUpdatedValue {
                it.copy(counterparties = filtered)
            }
        }
    }

    /**
     * Requests only PREPAID counterparties. On success it replaces the cache and posts a content
     * state, and ignoreElement turns the result into a Completable for flatMapCompletable.
     */
    private fun fetchCounterparties() = getCounterparties.fetch(
        types = listOf(CounterpartyType.PREPAID)
    ).doOnSuccess {
        counterparties = it
        stateLiveData.postValue(
            ViewState(
                loaderVisible = false,
                errorVisible = false,
                contentVisible = true,
                headerAdapterVisible = true,
                counterparties = it
            )
        )
    }.ignoreElement()

    /**
     * When top-ups are unavailable, the screen gets a TopupListRecent event instead of a list.
     */
    private fun transferNotEnabled() =
        Completable.fromAction { eventLiveData.postValue(TopupListRecent.INSTANCE) }

    /**
     * The state is uninitialized only before the first load, so later calls reuse the existing
     * state instead of fetching again.
     */
    fun loadDataIfNeeded() {
        if (!stateLiveData.isInitialized) {
            loadDataForce()
        }
    }

    /**
     * Subscribing first posts the default loading ViewState. Any error from the availability check
     * or the fetch then posts an error state with an empty list, while the cached list is left
     * unchanged.
     */
    fun loadDataForce() {
        getTransferAvailability.getTransferAvailability()
            .flatMapCompletable {
                // A missing result from getOrNull counts the same as a false flag, so both lead to
                // transferNotEnabled.
                if (it.getOrNull()?.topUpTransferEnabled == true) {
                    fetchCounterparties()
                } else {
                    transferNotEnabled()
                }
            }
            .doOnError {
                stateLiveData.postValue(
                    ViewState(
                        loaderVisible = false,
                        errorVisible = true,
                        contentVisible = false,
                        headerAdapterVisible = true,
                        counterparties = emptyList()
                    )
                )
            }
            .doOnSubscribe {
                stateLiveData.postValue(ViewState())
            }
            .subscribeOn(Schedulers.io())
            .subscribeSilently()
            .addTo(disposables)
    }

    /**
     * Stores the choice in the shared view model before posting the event, so the next screen can
     * read it, then clears the search state.
     */
    fun selectCounterparty(counterparty: Counterparty) {
        sharedViewModel.selectCounterparty(counterparty)
        eventLiveData.postValue(TopupListFavorite.INSTANCE)
        onSearchCollapsed()
    }

    fun openAllTopups() {
        eventLiveData.postValue(TopupListAll.INSTANCE)
    }

    fun onSearchChanged(text: String?) {
        searchRelay.onNext(text.orEmpty())
    }

    /**
     * Restores the full cached list and shows the header again, discarding any filtered result.
     */
    fun onSearchCollapsed() = stateLiveData.updateValue {
        it.copy(
            counterparties = this@TopUpListViewModel.counterparties,
            headerAdapterVisible = true
        )
    }

    /**
     * Hiding the header is what lets ViewState.emptyResultsVisible turn true while searching.
     */
    fun onSearchExpanded() = stateLiveData.updateValue {
        it.copy(headerAdapterVisible = false)
    }
}
