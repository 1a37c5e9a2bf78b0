/*
 * Holds the counterparties list screen's state and its one-shot navigation events. Search queries
 * and refresh requests feed one Rx pipeline built in init: it debounces them, shows progress,
 * fetches domestic, foreign, payer and prepaid counterparties for the current filter, and delivers
 * a new ViewState on the main thread. Observers read getViewState and getViewEvent and call
 * onSearchQueryChanged and refresh. The add, open and back methods only set a ViewEvent describing
 * where to go. The pipeline's subscription is added to disposables.
 */
package com.melsavia.bankpocztowy.counterparty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.envelobank.aplikacja.R
import app.rx.addTo
import app.order.usecase.GetCounterparties
import java.util.concurrent.TimeUnit

class CounterpartiesViewModel(
    private val getCounterparties: GetCounterparties
) : BaseViewModel() {

    /**
     * The default ViewState has progressVisible true, so progress shows until the first fetch
     * completes.
     */
    private val viewState = MutableLiveData(ViewState())

    private val viewStateLiveData: LiveData<ViewState> = viewState

    private val viewEvents = SingleLiveEvent<ViewEvent>()
    private val viewEventLiveData: LiveData<ViewEvent> = viewEvents

    /**
     * The getter reads searchTypeSubject when called, so that property being declared below does
     * not matter.
     */
    val filter get() = searchTypeSubject.value?.filter

    /**
     * Checked on every read, so a change in ModuleAccess.zusInactive shows up the next time the
     * label is read.
     */
    val taxFabLabel: Int
        get() = when {
            ModuleAccess.zusInactive -> R.string.counterparties_fab_us
            else -> R.string.counterparties_fab_zus_us
        }

    /**
     * Created with NoFilter, so filter and the refresh path always have a search type to read.
     */
    private val searchTypeSubject = BehaviorSubject.createDefault<CounterpartyFilter>(CounterpartyFilter.NoFilter)
    /**
     * Each emission carries no data; the pipeline pairs it with the latest search type.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Built once per ViewModel. Each result replaces the whole ViewState, so errorVisible goes
     * back to false. noCounterpartiesVisible is set for an empty NoFilter result, and
     * noSearchResultsVisible for an empty FilteredByQuery result.
     */
    init {
        // distinctUntilChanged drops a search type equal to the previous one; refresh is merged
        // after it, so only refresh can rerun the same filter. Both sources then pass the 500 ms
        // debounce: typing "ab" then "abc" within 500 ms fetches only "abc". switchMapMaybe drops
        // a fetch still running when a newer type arrives. A failed fetch sets the error state and
        // completes empty, so later queries still run.
        searchTypeSubject.distinctUntilChanged()
            // a refresh re-emits the latest search type
            .mergeWith(refreshSubject.withLatestFrom(searchTypeSubject) { _: Unit, type: CounterpartyFilter -> type })
            .debounce(QUERY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Runs after debounce, which emits on RxJava's computation scheduler by default,
                // so this uses postUpdatedValue rather than updateValue.
                viewState.postUpdatedValue {
                    // copy keeps the current list in state while loading;
                    // counterpartiesListVisible is false while progressVisible is true.
                    it.copy(
                        progressVisible = true,
                        errorVisible = false,
                        noCounterpartiesVisible = false,
                        noSearchResultsVisible = false,
                    )
                }
            }
            .switchMapMaybe { searchType ->
                getCounterparties.fetch(
                    filterText = searchType.filter,
                    telekonto = true,
                    types = listOf(
                        CounterpartyType.DOMESTIC,
                        CounterpartyType.FOREIGN,
                        CounterpartyType.PAYER,
                        CounterpartyType.PREPAID,
                    ),
                ).map { searchType to it }
                    .doOnError { viewState.postUpdatedValue(ViewState::withError) }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    // A failed fetch is handled inside switchMapMaybe and keeps the stream going;
                    // an error reaching here would end it. The last list is kept and only the
                    // error shows.
                    viewState.updateValue(ViewState::withError)
                },
                onNext = { (searchType, counterparties) ->
                    viewState.value = ViewState(
                        progressVisible = false,
                        counterparties = counterparties,
                        noCounterpartiesVisible = searchType is CounterpartyFilter.NoFilter &&
                            counterparties.isEmpty(),
                        noSearchResultsVisible =
                            searchType is CounterpartyFilter.FilteredByQuery &&
                                counterparties.isEmpty(),
                    )
                }
            )
            .addTo(disposables)
    }

    fun getViewState(): LiveData<ViewState> = viewStateLiveData

    fun getViewEvent(): LiveData<ViewEvent> = viewEventLiveData

    fun navigateBack() {
        viewEvents.value = ViewEvent.GoBack
    }

    /**
     * The event carries the whole Counterparty inside CounterpartyDetailsMode.Provided.
     */
    fun openDetails(counterparty: Counterparty) {
        viewEvents.value =
            ViewEvent.GoToCounterpartyDetails(CounterpartyDetailsMode.Provided(counterparty))
    }

    fun addDomesticCounterparty() {
        viewEvents.value = ViewEvent.GoToAddDomesticCounterparty
    }

    fun addCounterparty() {
        viewEvents.value = ViewEvent.GoToAddCounterparty
    }

    fun addPrepaidCounterparty() {
        viewEvents.value = ViewEvent.GoToAddPrepaidCounterparty
    }

    /**
     * The title is chosen when the event is created, from ModuleAccess.zusInactive at that moment.
     */
    fun addPayerCounterparty() {
        val labelRes = when {
            ModuleAccess.zusInactive -> R.string.counterparty_payer_title_us
            else -> R.string.counterparty_payer_title
        }
        viewEvents.value = ViewEvent.GoToAddPayerCounterparty(labelRes)
    }

    /**
     * A null, empty or whitespace-only query maps to NoFilter. An empty result then shows the
     * "no counterparties" message, not "no search results".
     */
    fun onSearchQueryChanged(query: String?) {
        val searchType = if (query.isNullOrBlank()) {
            CounterpartyFilter.NoFilter
        } else {
            CounterpartyFilter.FilteredByQuery(query)
        }
        // A value equal to the previous one is dropped by the pipeline; use refresh to fetch
        // again.
        searchTypeSubject.onNext(searchType)
    }

    /**
     * Reruns the latest search type, still subject to the 500 ms debounce.
     */
    fun refresh() {
        refreshSubject.onNext(Unit)
    }

    /**
     * The defaults describe the loading state shown before any result arrives.
     */
    data class ViewState(
        val progressVisible: Boolean = true,
        val counterparties: List<Counterparty> = emptyList(),
        val errorVisible: Boolean = false,
        val noCounterpartiesVisible: Boolean = false,
        val noSearchResultsVisible: Boolean = false,
    ) {
        /**
         * The list shows only when no progress, error or empty message is visible. For example, an
         * empty result under NoFilter sets noCounterpartiesVisible and hides the list.
         */
        val counterpartiesListVisible: Boolean
            get() = !progressVisible
                && !errorVisible
                && !noCounterpartiesVisible
                && !noSearchResultsVisible

        /** Only the error shows; the list is kept. */
        fun withError() = copy(
            progressVisible = false,
            errorVisible = true,
            noCounterpartiesVisible = false,
            noSearchResultsVisible = false,
        )
    }

    /**
     * Destinations emitted once through viewEvents; the add events carry a
     * CounterpartyAddEditMode.Add and, for some, a title resource.
     */
    sealed interface ViewEvent {
        data class GoToCounterpartyDetails(
            val mode: CounterpartyDetailsMode
        ) : ViewEvent

        /**
         * Being an object, it holds a single Add instance that every emission shares.
         */
        object GoToAddDomesticCounterparty : ViewEvent {
            val labelRes = R.string.title_add_domestic_counterparty

            val mode = CounterpartyAddEditMode.Add()
        }

        object GoToAddPrepaidCounterparty : ViewEvent {
            val labelRes: Int = R.string.prepaid_receiver_title

            val mode: CounterpartyAddEditMode = CounterpartyAddEditMode.Add()
        }

        /**
         * A data class because its title depends on ModuleAccess.zusInactive at creation.
         */
        data class GoToAddPayerCounterparty(
            val labelRes: Int,
        ) : ViewEvent {
            val mode = CounterpartyAddEditMode.Add()
        }

        object GoToAddCounterparty : ViewEvent {
            val mode = CounterpartyAddEditMode.Add()
        }

        object GoBack : ViewEvent
    }

    companion object {
        /**
         * Quiet period that a search type or refresh must wait before a fetch starts.
         */
        private const val QUERY_DELAY_MILLIS = 500L
    }
}
