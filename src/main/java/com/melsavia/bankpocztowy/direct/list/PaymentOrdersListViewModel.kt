/*
 * Loads payment orders for the list screen and publishes the result as a view state, along with
 * one-off navigation events. Search changes and retries come in through two subjects and are
 * merged and debounced in the pipeline built in init. Each resulting search type starts a fetch,
 * and its Loading, Success or Error states land in viewState on the main thread. ViewState works
 * out which screen section is visible from the current state.
 */
package com.melsavia.bankpocztowy.direct.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import payment.PaymentOrderFetcher
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PaymentOrdersListViewModel(
    private val getPaymentOrders: PaymentOrderFetcher
) : BaseViewModel() {

    private val searchTypeSubject = PublishSubject.create<SearchType>()
    private val retrySubject = PublishSubject.create<Unit>()

    /**
     * Starts as Loading, so the screen shows progress during the debounce before the first fetch.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)

    val viewState = mutableViewState as LiveData<ViewState>

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()

    val viewEvent = mutableViewEvent as LifecycleEventHandler<ViewEvent>

    /**
     * The initial Unfiltered item starts the first load without user input. distinctUntilChanged
     * drops repeats of the same query, but retries are merged in after it, so a retry re-runs the
     * latest search type even when it has not changed. The 500 ms debounce covers both sources.
     * switchMap drops a fetch that is still running once a newer search type arrives, so only the
     * latest query's states reach viewState.
     */
    init {
        searchTypeSubject
            .startWithItem(SearchType.Unfiltered)
            .let { initializedSearchType ->
                initializedSearchType
                    .distinctUntilChanged()
                    .mergeWith(
                        // a retry repeats the latest search type
                        retrySubject.withLatestFrom(
                            initializedSearchType,
                            BiFunction { _: Unit, type: SearchType -> type }
                        )
                    )
            }
            .debounce(
                500L,
                TimeUnit.MILLISECONDS
            )
            .switchMap(::searchPaymentOrders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                if (state is ViewState.Error) {
                    // Errors are logged and still passed on to viewState, so the screen can show
                    // its error section.
                    Timber.e(state.throwable)
                }
            }
            .subscribeBy(onNext = mutableViewState::setValue)
            .addTo(disposables)
    }

    /**
     * Emits Loading first, then one Success or Error for each result from the fetcher. Success
     * keeps the search type so the state can tell filtered results from unfiltered ones.
     */
    private fun searchPaymentOrders(
        searchType: SearchType
    ): Observable<ViewState> = getPaymentOrders
        .findPaymentOrder(searchType.getSearchPhrase())
        .map<ViewState> { result ->
            result.fold(
                onSuccess = { paymentOrders -> ViewState.Success(paymentOrders, searchType) },
                onFailure = { throwable -> ViewState.Error(throwable) }
            )
        }
        .startWith(Observable.just(ViewState.Loading))

    fun onPaymentOrderClick(paymentOrder: PaymentOrder) {
        mutableViewEvent.emit(ViewEvent.GoToDetails(paymentOrder))
    }

    fun clearSearch() {
        searchTypeSubject.onNext(SearchType.Unfiltered)
    }

    fun onSearchQueryChanged(query: String) {
        searchTypeSubject.onNext(SearchType.Filtered(query))
    }

    fun retry() {
        retrySubject.onNext(Unit)
    }

    sealed interface ViewState {
        data class Success(
            val paymentOrders: List<PaymentOrder>,
            val searchType: SearchType
        ) : ViewState

        object Loading : ViewState

        data class Error(val throwable: Throwable) : ViewState

        val paymentOrdersListVisible: Boolean
            get() = this is Success

        val loadingVisible: Boolean
            get() = this is Loading

        val errorVisible: Boolean
            get() = this is Error

        /**
         * An empty unfiltered result does not count as no results; this flag is true only when a
         * filtered search returns nothing.
         */
        val noResultsVisible: Boolean
            get() = this is Success && paymentOrders.isEmpty() && searchType is SearchType.Filtered

        /**
         * Null unless the current state is a Success of a filtered search.
         */
        val searchPhrase: String?
            get() = ((this as? Success)?.searchType as? SearchType.Filtered)?.phrase
    }

    sealed interface ViewEvent {
        data class GoToDetails(val paymentOrder: PaymentOrder) : ViewEvent
    }
}
