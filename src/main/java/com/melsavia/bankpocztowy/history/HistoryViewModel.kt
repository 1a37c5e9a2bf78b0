/*
 * Drives a transaction history screen: on creation it loads the user's products, then shows paged
 * operations for the selected product under the current filter. The filter lives in a
 * BehaviorSubject; each new filter clears the list, shows progress and, after a 500 ms throttle,
 * switches to a fresh paging stream cached in viewModelScope. Screen state is one immutable
 * ViewState in LiveData, replaced by copy, while one-off navigation goes through a
 * SingleLiveEvent. The view feeds paging load states back into onLoadStateChanged, which uses the
 * awaitingRefresh flag to choose between empty, progress, error and list. Nothing pages until
 * setCurrentAccount or filterHistory sends the first filter, because the subject starts with no
 * value.
 */
package com.melsavia.bankpocztowy.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductType
import com.melsavia.bankpocztowy.domain.history.data.HistorySummaryData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import history.HistoryFilterUseCase
import history.HistoryProductsUseCase
import history.HistorySummaryUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.envelobank.aplikacja.R
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Takes three use cases: one for the product list, one for paged history under a filter, and one
 * for the summary.
 */
internal class HistoryViewModel(
    private val getHistoryProducts: HistoryProductsUseCase,
    private val getHistory: HistoryFilterUseCase,
    private val getHistorySummary: HistorySummaryUseCase,
) : BaseViewModel() {

    /**
     * Flags the view reads directly; the computed properties below combine them so that
     * contradictory flags never show at once.
     */
    data class ViewState(
        val showProducts: Boolean = false,
        val products: List<HistoryProductData> = emptyList(),
        val currentProductPosition: Int = 0,
        val emptyAccountsVisible: Boolean = false,
        val historyContainerVisible: Boolean = false,
        val historyIsEmpty: Boolean = false,
        val errorVisible: Boolean = false,
        val mainProgressVisible: Boolean = true,
        val historyProgressVisible: Boolean = false,
        val showFooter: Boolean = false,
        val searching: Boolean = false,
        val menuEnabled: Boolean = false,
    ) {
        /**
         * An empty result stays hidden while a load is running, e.g. historyIsEmpty true and
         * historyProgressVisible true gives false.
         */
        val emptyHistoryVisible: Boolean
            get() = historyIsEmpty && !historyProgressVisible

        /**
         * Searching or loading hides the footer even when showFooter is true.
         */
        val footerVisible: Boolean
            get() = showFooter && !searching && !historyProgressVisible

        /**
         * showProducts alone is not enough: an empty product list hides the selector too.
         */
        val productsVisible: Boolean
            get() = showProducts && products.isNotEmpty()
    }

    /**
     * One-shot events for the view, delivered once each through the SingleLiveEvent channel.
     */
    sealed interface ViewEvent {
        data class GoToDetails(val operation: OperationData) : ViewEvent
        data class GoToQualaLia(val id: String) : ViewEvent
        data class GoToCardHolds(val id: String) : ViewEvent
        data class GoToRejectedTransactions(val product: HistoryProductData) : ViewEvent
        data class GoToFilters(
            val historyFilter: HistoryFilterData,
            val products: List<HistoryProductData>,
        ) : ViewEvent
        data class ShowSummary(val summary: HistorySummaryData) : ViewEvent
        /**
         * Posted when loadInitialProducts finds products already loaded.
         */
        object Idle : ViewEvent
        /**
         * Posted by setCurrentAccount before the new product's filter is sent.
         */
        object Reset : ViewEvent
    }

    // Set once a refresh has started loading; an empty result is only shown after that.
    private var awaitingRefresh = false

    /**
     * Starts from the defaults, where only the main progress is visible.
     */
    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Starts empty so the list has data to show before any filter arrives.
     */
    private val mutablePagingData = MutableLiveData<PagingData<OperationData>>(PagingData.empty())
    val pagingData: LiveData<PagingData<OperationData>> = mutablePagingData

    private val viewEventChannel = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventChannel

    /**
     * Keeps the latest filter and replays it to subscribers; its value is null until the first
     * filter, and until then setFilterContains and onFiltersClicked do nothing.
     */
    private val filterSubject = BehaviorSubject.create<HistoryFilterData>()

    val filterContains: String?
        get() = filterSubject.value?.contains

    /**
     * Null when no product is selected, e.g. position 0 with an empty product list; otherwise the
     * menu is chosen by product type.
     */
    val menuResource: Int?
        get() {
            val productData = getSelectedProduct() ?: return null
            return when (productData.type) {
                HistoryProductType.Account -> R.menu.history_menu
                HistoryProductType.Card -> R.menu.history_card_menu
            }
        }

    init {
        loadInitialProducts()
    }

    /**
     * True only when state exists and its list is empty; a null state gives false.
     */
    private fun hasNoProducts(): Boolean {
        return mutableViewState.value?.products?.isEmpty() == true
    }

    /**
     * Keeps the products and an enabled menu but hides the footer, so the empty message shows in
     * place of the list.
     */
    private fun showEmptyHistory() {
        val mutableViewState = mutableViewState
        mutableViewState.updateValue {
            it.copy(
                showProducts = true,
                historyContainerVisible = true,
                historyIsEmpty = true,
                errorVisible = false,
                mainProgressVisible = false,
                historyProgressVisible = false,
                showFooter = false,
                menuEnabled = true,
            )
        }
    }

    /**
     * Hides the products and disables the menu, leaving only the error view.
     */
    private fun showError() {
        val mutableViewState = mutableViewState
        mutableViewState.updateValue {
            it.copy(
                showProducts = false,
                historyContainerVisible = false,
                historyIsEmpty = false,
                errorVisible = true,
                mainProgressVisible = false,
                historyProgressVisible = false,
                showFooter = false,
                menuEnabled = false,
            )
        }
    }

    private fun showHistory() {
        val mutableViewState = mutableViewState
        mutableViewState.updateValue {
            it.copy(
                showProducts = true,
                historyContainerVisible = true,
                historyIsEmpty = false,
                errorVisible = false,
                mainProgressVisible = false,
                historyProgressVisible = false,
                showFooter = true,
                menuEnabled = true,
            )
        }
    }

    /**
     * Disables the menu while the first page loads.
     */
    private fun showHistoryProgress() {
        val mutableViewState = mutableViewState
        mutableViewState.updateValue {
            it.copy(
                showProducts = true,
                historyContainerVisible = true,
                historyIsEmpty = false,
                errorVisible = false,
                mainProgressVisible = false,
                historyProgressVisible = true,
                showFooter = false,
                menuEnabled = false,
            )
        }
    }

    /**
     * getOrNull yields null when the stored position is out of range, not an exception.
     */
    private fun getSelectedProduct(): HistoryProductData? {
        val currentState = mutableViewState.value
        return currentState?.products?.getOrNull(currentState.currentProductPosition)
    }

    /**
     * doOnNext comes before throttleLatest, so every filter clears the list and raises progress,
     * even one the throttle drops. throttleLatest passes the first filter at once and then the
     * latest one per 500 ms window: three keystrokes within 500 ms query the first and the last.
     * switchMap drops the previous filter's stream. setValue needs the main thread, hence the
     * final observeOn.
     */
    private fun getHistoryPaging() {
        filterSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs on the main thread, so the list is cleared before the filter's pages
                // are asked for: a cleared list posted from the io thread could reach the list
                // after them and hide them. The cleared list reports the refresh as loading and
                // the refresh is awaited from here: a page that reaches the list already loaded
                // (cachedIn hands it over finished, with no Loading state of its own) then still
                // changes the load state, and an empty one shows.
                mutablePagingData.value = PagingData.empty(LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)))
                mutableViewState.updateValue {
                    it.copy(historyProgressVisible = true)
                }
                awaitingRefresh = true
            }
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                // Caching in viewModelScope lets the list collect the same pages again, e.g. after
                // the view is recreated, without reloading.
                getHistory.filterHistory(it).cachedIn(viewModelScope)
            }
            .startWithItem(PagingData.empty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = mutablePagingData::setValue,
            )
            .addTo(disposables)
    }

    /**
     * doOnSubscribe sits upstream of subscribeOn, so it runs on the io thread and must use
     * postValue; it resets the state to the defaults with main progress visible.
     */
    private fun loadProducts() {
        getHistoryProducts.getProducts()
            .doOnSubscribe { mutableViewState.postValue(ViewState()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { result ->
                    result.onSuccess { products ->
                        mutableViewState.updateValue {
                            // Only these fields change; an empty list turns on the no-accounts
                            // view but still leaves the history container visible.
                            it.copy(
                                showProducts = true,
                                products = products,
                                emptyAccountsVisible = products.isEmpty(),
                                historyContainerVisible = true,
                                mainProgressVisible = false,
                            )
                        }
                        // Subscribes the paging pipeline only after products are known; it still
                        // waits for a first filter.
                        getHistoryPaging()
                    }.onFailure {
                        Timber.e(it)
                        showError()
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * Blank input counts as no query, e.g. "  " becomes null. An equal query is not sent again, so
     * the list is not cleared for nothing.
     */
    fun setFilterContains(value : String?) {
        var nonBlankValue : String? = value
        if (nonBlankValue.isNullOrBlank()) {
            nonBlankValue = null
        }
        filterSubject.value?.let {
            if (it.contains != nonBlankValue) {
                filterSubject.onNext(it.copy(contains = nonBlankValue))
            }
        }
    }

    /**
     * No schedulers are set, so this runs on the subscribing thread; postValue makes the event
     * safe from any thread. Failures are only logged.
     */
    fun showSummary() {
        getHistorySummary.getSummary()
            .subscribeBy(
                onSuccess = {
                    it.onSuccess {
                        viewEventChannel.postValue(
                            ViewEvent.ShowSummary(summary = it)
                        )
                    }.onFailure {
                        Timber.e(it)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Hides the product selector while searching; the footer hides through footerVisible.
     */
    fun changeSearchByQueryState(searching: Boolean) {
        mutableViewState.updateValue {
            it.copy(
                showProducts = !searching,
                searching = searching,
            )
        }
    }

    /**
     * A filter equal to the current one is ignored. Otherwise the selector moves to the filter's
     * product, or to position 0 when its id is not in the list, before the filter is sent.
     */
    fun filterHistory(filterData: HistoryFilterData) {
        if (filterSubject.value != filterData) {
            mutableViewState.updateValue { state ->
                val products =
                    viewState.value?.products ?: throw IllegalArgumentException("Required value was null.")
                val position = products.indexOfFirst { it.id == filterData.productId }
                state.copy(
                    currentProductPosition = if (position < 0) 0 else position,
                )
            }
            filterSubject.onNext(filterData)
        }
    }

    fun onOperationClicked(item: OperationData) {
        viewEventChannel.postValue(
            ViewEvent.GoToDetails(item)
        )
    }

    /**
     * Does nothing before the first filter; it throws if the state is null.
     */
    fun onFiltersClicked() {
        filterSubject.value?.let {
            viewEventChannel.postValue(
                ViewEvent.GoToFilters(
                    it,
                    mutableViewState.value?.products ?: throw IllegalArgumentException("Required value was null."),
                )
            )
        }
    }

    /**
     * Clears awaitingRefresh so that an empty load state left from the previous product cannot
     * show the empty view for this one.
     */
    fun setCurrentAccount(position: Int) {
        awaitingRefresh = false
        mutableViewState.updateValue {
            it.copy(currentProductPosition = position)
        }
        viewEventChannel.postValue(ViewEvent.Reset)
        // Only productId changes; the other filter fields carry over. An out-of-range position
        // stores the position but sends no filter.
        val state = mutableViewState.value ?: throw IllegalArgumentException("Required value was null.")
        state.products.getOrNull(position)?.id?.let { productId ->
            val historyFilter = filterSubject.value?.copy(productId = productId) ?: HistoryFilterData(productId = productId)
            filterSubject.onNext(historyFilter)
        }
    }

    fun onHoldsClicked() {
        val state = viewState.value ?: throw IllegalArgumentException("Required value was null.")
        // Indexes directly, so an empty list or an out-of-range position throws.
        val current = state.products[state.currentProductPosition]
        val viewEvent = when (current.type) {
            HistoryProductType.Account -> ViewEvent.GoToQualaLia(current.id)
            HistoryProductType.Card -> ViewEvent.GoToCardHolds(current.id)
        }
        viewEventChannel.postValue(viewEvent)
    }

    /**
     * Throws when no product is selected.
     */
    fun onRejectedTransactionsClicked() {
        viewEventChannel.postValue(
            ViewEvent.GoToRejectedTransactions(
                product = getSelectedProduct()!!
            )
        )
    }

    /**
     * Branch order matters. refresh NotLoading, end reached, 0 items and awaitingRefresh true
     * gives the empty view; the same with awaitingRefresh false falls through to showHistory.
     * Loading with 0 items shows progress and arms awaitingRefresh, while Loading with items keeps
     * the list visible. An Error refresh shows the error view in any case.
     */
    fun onLoadStateChanged(loadState: CombinedLoadStates, countItems: Int) {
        if (
            loadState.source.refresh is LoadState.NotLoading &&
            loadState.append.endOfPaginationReached &&
            countItems < 1 &&
            awaitingRefresh) {
            showEmptyHistory()
        } else if (loadState.source.refresh is LoadState.Loading && countItems < 1) {
            awaitingRefresh = true
            showHistoryProgress()
        } else if (loadState.source.refresh is LoadState.Error) {
            showError()
        } else {
            showHistory()
        }
    }

    /**
     * Runs from init and can run again; when products are already present it only posts Idle and
     * does not reload.
     */
    fun loadInitialProducts() {
        if (hasNoProducts()) {
            loadProducts()
        } else {
            emitIdleEvent()
        }
    }

    /**
     * An unknown or null id gives -1, which is coerced to 0, the first product. Nothing happens
     * for a null state or an empty list.
     */
    fun selectAccountById(accountId: String?) {
        mutableViewState.value?.let { viewState ->
            if (viewState.products.isEmpty()) {
                return
            }
            val itemPosition = viewState.products.indexOfFirst { it.id == accountId }
            setCurrentAccount(position = itemPosition.coerceAtLeast(0))
        }
    }

    fun emitIdleEvent() {
        viewEventChannel.postValue(
            ViewEvent.Idle,
        )
    }
}
