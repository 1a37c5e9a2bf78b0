/*
 * Loads standing orders for the current search type and exposes the result as a Loading, Success
 * or Error view state. Search types and manual refreshes feed one Rx pipeline, which waits out
 * bursts of input and keeps only the newest lookup. Each result is delivered to LiveData on the
 * main thread. Row taps and back presses go out as one-off navigation events. The subscription is
 * added to disposables.
 */
package com.melsavia.bankpocztowy.planned.standing.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.standing.ProductLookup
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.planned.PlannedOperationsSearchType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class StandingOrdersListViewModel(
    searchType: Observable<PlannedOperationsSearchType>,
    private val getStandingOrders: ProductLookup
) : BaseViewModel() {

    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Starts in Loading, so observers see a spinner before the first debounced lookup can finish.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> get() = mutableViewEvent

    /**
     * distinctUntilChanged covers only searchType, so a refresh with an unchanged search still
     * reloads. withLatestFrom drops any refresh sent before searchType has emitted. Over 500 ms of
     * quiet, emissions at 0, 200 and 400 ms give one lookup at 900 ms. switchMap disposes the
     * previous lookup, so a late, stale result cannot overwrite a newer search.
     */
    init {
        // A refresh re-emits the latest search type so the list is loaded again
        searchType
            .distinctUntilChanged()
            .mergeWith(refreshSubject.withLatestFrom(searchType) { _, searchType -> searchType })
            .debounce(500, TimeUnit.MILLISECONDS)
            .switchMap { searchType ->
                getStandingOrders
                    .getStandingOrders(searchType.searchPhrase)
                    .map { result ->
                        result.fold(
                            onSuccess = { ViewState.Success(it) },
                            onFailure = { ViewState.Error(it) }
                        )
                    }
                    .startWith(Observable.just<ViewState>(ViewState.Loading))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { viewState ->
                if (viewState is ViewState.Error) {
                    // Errors are logged here and still reach the view state, so the screen can
                    // show them.
                    Timber.e(viewState.throwable)
                }
            }
            .subscribeBy(onNext = mutableViewState::setValue)
            .addTo(disposables)
    }

    fun onStandingOrderClicked(standingOrder: StandingOrder) {
        // Sent as a one-off event, so navigation is handled once rather than replayed to later
        // observers.
        mutableViewEvent.emit(ViewEvent.GoToDetails(standingOrder))
    }

    fun onBackClicked() {
        mutableViewEvent.emit(ViewEvent.NavigateBack)
    }

    fun refresh() {
        // Has no effect on the pipeline until searchType has emitted at least once.
        refreshSubject.onNext(Unit)
    }

    /**
     * The pipeline publishes Loading before each lookup, then Success or Error once it completes.
     */
    sealed interface ViewState {
        object Loading : ViewState
        data class Error(val throwable: Throwable) : ViewState
        data class Success(val standingOrders: List<StandingOrder>) : ViewState
    }

    sealed interface ViewEvent {
        data class GoToDetails(val standingOrder: StandingOrder) : ViewEvent
        object NavigateBack : ViewEvent
    }
}
