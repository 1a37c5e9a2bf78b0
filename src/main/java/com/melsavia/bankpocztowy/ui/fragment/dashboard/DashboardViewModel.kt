/*
 * Drives the after-login dashboard screen. It keeps one immutable ViewState in LiveData and sends
 * one-shot navigation requests through a SingleLiveEvent. initDashboard starts the flow: it shows
 * the main progress, fires the FCM token update and subscribes to customer-request badge actions.
 * Each badge action either posts a ShowCustomerRequests event or reloads the dashboard by zipping
 * five use cases into one state update. Per-account history goes through a PublishSubject with
 * switchMapSingle, so only the newest request's result reaches the state. currentAccountIndex is
 * shared by history loading, openHistory and openTransfer, and all three index into accounts, so
 * accounts must be loaded first.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import blik3.BlikAvailability
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsMode
import com.melsavia.bankpocztowy.accounts.details.fromAccountType
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOffer
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData
import com.melsavia.bankpocztowy.view.AfterLoginVisibility
import app.dashboard2.DashboardAccountData
import app.dashboard2.DashboardHistoryData
import app.dashboard2.DashboardInitialData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import requests.RequestsBadgeUseCase
import requests.RequestsBadgeUseCase.RequestsBadgeAction
import app.dashboard.usecase.GetDashboardEventsUseCase
import app.dashboard.usecase.GetInitialDashboardUseCase
import app.dashboard.usecase.GetProductModelsUseCase
import app.dashboard.usecase.GetTransactionsHistoryUseCase
import app.dashboard.usecase.GetUnreadMessagesCountUseCase
import app.dashboard.usecase.UpdateFcmTokenUseCase
import timber.log.Timber

/**
 * dashboardLoanVisibilityProvider is read once when the initial state is built and is told to
 * disable in hideLoanView. The use cases are called only from the loading methods and the init
 * block below.
 */
class DashboardViewModel(
    private val dashboardLoanVisibilityProvider: AfterLoginVisibility,
    private val getInitialDashboard: GetInitialDashboardUseCase,
    private val getTransactionsHistory: GetTransactionsHistoryUseCase,
    private val getProductModels: GetProductModelsUseCase,
    private val getDashboardEvents: GetDashboardEventsUseCase,
    private val getUnreadMessagesCount: GetUnreadMessagesCountUseCase,
    private val updateFcmToken: UpdateFcmTokenUseCase,
    private val handleCustomerRequests: RequestsBadgeUseCase,
    private val isBlikModuleEnabled: BlikAvailability,
) : BaseViewModel() {

    /**
     * isLoanVisible has no default, so every construction must supply it. The progress flags
     * default to true, so a fresh state shows loading for the main area, history and events until
     * the first update clears them.
     */
    data class ViewState(
        val accounts: List<DashboardAccountData> = listOf(),
        val history: List<DashboardHistoryData> = listOf(),
        val products: List<DashboardProductData> = listOf(),
        val marketingOfferModel: MarketingOffer? = null,
        val events: EventListResultData? = null,
        val transferButtonsState: TransferButtonsViewState = TransferButtonsViewState(),
        val shortcutsState: ShortcutsViewState = ShortcutsViewState(),
        val isMainErrorVisible: Boolean = false,
        val isMainProgressVisible: Boolean = true,
        val isHistoryLoadingVisible: Boolean = true,
        val isHistoryErrorVisible: Boolean = false,
        val isEventsErrorVisible: Boolean = false,
        val isEventsProgressVisible: Boolean = true,
        val isMarketingOfferVisible: Boolean = false,
        val isLoanVisible: Boolean,
        val unreadCount: Int = 0,
        val showCustomerRequestsBadge: Boolean = false,
    ) {
        /**
         * Shows the empty-history placeholder only after loading has finished without an error.
         * For example, loading=false, error=false and history=[] gives true here and false for
         * isLoadedHistoryVisible, so the two never hold at once.
         */
        val isHistoryEmptyVisible: Boolean
            get() = !isHistoryLoadingVisible && !isHistoryErrorVisible && history.isEmpty()

        val isLoadedHistoryVisible: Boolean
            get() = !isHistoryLoadingVisible && !isHistoryErrorVisible && history.isNotEmpty()
    }

    sealed interface ViewEvent {
        data class GoToAccountDetails(
            val accountId: String,
            val mode: AccountDetailsMode,
        ) : ViewEvent {
            /**
             * Both body properties sit outside the primary constructor, so the data-class equals,
             * hashCode, toString and copy ignore them. Two events with the same accountId and mode
             * compare equal.
             */
            var reloadMainScreenOnBackPressed = false
                private set

            val displayFragment = MainScreenActivity.DisplayFragment.DASHBOARD
        }

        data class ShowHistory(
            val accountId: String,
        ) : ViewEvent

        data class GoToTransfer(
            val transferDataTransmitHelper: TransferDataTransmitHelper,
        ) : ViewEvent

        data class GoToOffer(
            val offerExternalId: String,
        ) : ViewEvent

        data class ShowCustomerRequests(
            val requestsData: CustomerRequestsData,
        ) : ViewEvent

        /**
         * Posted by openHistory and openOffer when a required module is disabled, so the observer
         * still gets an event but has nothing to navigate to.
         */
        object EmptyEvent : ViewEvent
    }

    /**
     * Everything starts hidden; updateViewState shows the buttons only once the dashboard data is
     * known.
     */
    data class TransferButtonsViewState(
        val visible: Boolean = false,
        val p2pTransferVisible: Boolean = false,
        val newTransferVisible: Boolean = false,
    )

    /**
     * Only visible and blikVisible are changed, in updateViewState. The other three keep their
     * defaults of true.
     */
    data class ShortcutsViewState(
        val visible: Boolean = false,
        val blikVisible: Boolean = false,
        val savingsVisible: Boolean = true,
        val topUpVisible: Boolean = true,
        val scanAndPayVisible: Boolean = true,
    )

    /**
     * Starts at 0 and is replaced by setCurrentAccount. Callers must keep it within the bounds of
     * accounts, because three methods index into that list with it.
     */
    private var currentAccountIndex: Int = 0

    private val _viewState = MutableLiveData(
        ViewState(isLoanVisible = dashboardLoanVisibilityProvider.getAfterLoginVisibility()),
    )

    val viewState: LiveData<ViewState>
        get() = _viewState

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()

    val viewEvent: LiveData<ViewEvent>
        get() = mutableViewEvent

    // history loading assistance
    private val accountIdSubject = PublishSubject.create<String>()

    /**
     * One subscription lives for the whole ViewModel. switchMapSingle disposes the in-flight
     * history request when a new id arrives. For example, if ids A and then B are sent before A
     * answers, A's result is dropped. observeOn(mainThread) lets the synchronous updateValue calls
     * run on the main thread.
     */
    init {
        accountIdSubject
            .switchMapSingle { getTransactionsHistory.execute(it) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (it.isSuccess) {
                        // On success the history list replaces the old one and both history flags
                        // are cleared.
                        _viewState.updateValue { viewState ->
                            viewState.copy(
                                history = it.getOrThrow(),
                                isHistoryLoadingVisible = false,
                                isHistoryErrorVisible = false,
                            )
                        }
                    }
                    if (it.exceptionOrNull() != null) {
                        // On failure the list is emptied and the error flag is set, so
                        // isHistoryEmptyVisible stays false and only the error is shown.
                        _viewState.updateValue { viewState ->
                            viewState.copy(
                                history = listOf(),
                                isHistoryLoadingVisible = false,
                                isHistoryErrorVisible = true,
                            )
                        }
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * Uses postUpdatedValue because it is called from the zip combiner and from doOnError. Both
     * run on the io scheduler, with no observeOn before them.
     */
    private fun showError() {
        _viewState.postUpdatedValue {
            it.copy(
                isMainErrorVisible = true,
                isMainProgressVisible = false,
            )
        }
    }

    /**
     * Fire-and-forget: the Completable's result is not used anywhere in this class.
     */
    private fun registerFcmToken() {
        updateFcmToken
            .execute()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe()
            .addTo(disposables)
    }

    private fun updateViewState(
        dashboard: DashboardInitialData,
        messages: Int,
        products: List<DashboardProductData>,
        events: EventListResultData?,
        showCustomerRequestsBadge: Boolean,
        blikModuleEnabled: Boolean,
    ) {
        // The transfer buttons and shortcuts are shown only when there is at least one account.
        // The P2P button and the BLIK shortcut follow the BLIK flag instead.
        val hasAccounts = dashboard.accounts.isNotEmpty()

        _viewState.postUpdatedValue {
            it.copy(
                accounts = dashboard.accounts,
                history = dashboard.history,
                products = products,
                marketingOfferModel = dashboard.marketingOffer,
                events = events,
                transferButtonsState = it.transferButtonsState.copy(
                    visible = hasAccounts,
                    p2pTransferVisible = blikModuleEnabled,
                    newTransferVisible = hasAccounts,
                ),
                shortcutsState = it.shortcutsState.copy(
                    visible = hasAccounts,
                    blikVisible = blikModuleEnabled,
                ),
                isMainErrorVisible = false,
                isMainProgressVisible = false,
                isHistoryLoadingVisible = false,
                isHistoryErrorVisible = false,
                isEventsErrorVisible = events == null,
                isEventsProgressVisible = false,
                isMarketingOfferVisible = shouldShowMarketingOffer(dashboard),
                unreadCount = messages,
                showCustomerRequestsBadge = showCustomerRequestsBadge,
            )
        }
    }

    /**
     * Wrapping the post in a Completable lets flatMapCompletable treat it like loadDashboard.
     * postValue is needed because this runs off the main thread.
     */
    private fun buildCustomerRequestsAction(requests: CustomerRequestsData): Completable {

        return Completable.fromAction {
            mutableViewEvent.postValue(ViewEvent.ShowCustomerRequests(requests))
        }
    }

    private fun loadDashboard(
        refresh: Boolean,
    ): Completable {
        // zip waits for all five Singles. A failed unread count falls back to 0, failed products
        // to an empty list, and failed events to null. Only a failed initial dashboard shows the
        // main error. If a Single itself errors, rather than returning a failed Result, zip errors
        // and the error reaches doOnError in observeCustomerRequests.
        return Single.zip(
            getInitialDashboard.execute(),
            getUnreadMessagesCount.execute(),
            getProductModels.execute(),
            getDashboardEvents.execute(),
            isBlikModuleEnabled.isBlikEnabled(),
        ) { data, unreadMessages, productResult, eventsResult, blikModuleEnabled ->
            if (data.isSuccess) {
                updateViewState(
                    dashboard = data.getOrThrow(),
                    messages = unreadMessages.getOrNull() ?: 0,
                    products = productResult.getOrNull() ?: emptyList(),
                    events = eventsResult.getOrNull(),
                    showCustomerRequestsBadge = refresh,
                    blikModuleEnabled = blikModuleEnabled,
                )
            }

            if (data.exceptionOrNull() != null) {
                showError()
            }
            // ignoreElement drops this value, so the Completable simply completes after the state
            // has been posted.
            return@zip data
        }.ignoreElement()
    }

    /**
     * True only when an offer exists, the customer has no accounts, and the image URL is non-null
     * and non-empty. For example, an offer with imageURL "" gives false.
     */
    private fun shouldShowMarketingOffer(dashboard: DashboardInitialData) = dashboard.marketingOffer?.let { offer ->
        dashboard.accounts.isEmpty() && offer.imageURL?.isNotEmpty() == true
    } ?: false

    /**
     * Needs a non-null state and a non-empty accounts list. onNext comes before the flag update,
     * but the result is delivered on the main thread, so it cannot arrive before this method
     * returns and sets loading to true.
     */
    fun getHistoryForCurrentAccount() {
        val state = _viewState.value!!
        accountIdSubject.onNext(state.accounts[currentAccountIndex].accountId)

        _viewState.updateValue {
            it.copy(
                isHistoryLoadingVisible = true,
                isHistoryErrorVisible = false,
            )
        }
    }

    /**
     * Storing the index first matters, because getHistoryForCurrentAccount reads it.
     */
    fun setCurrentAccount(
        index: Int,
    ) {
        currentAccountIndex = index
        getHistoryForCurrentAccount()
    }

    fun hideLoanView() {
        _viewState.updateValue { it.copy(isLoanVisible = false) }
        // The view is hidden locally and the provider is also told to disable it.
        dashboardLoanVisibilityProvider.disable()
    }

    /**
     * Resets the main error back to progress before loading. Each call adds new subscriptions, so
     * calling it twice subscribes to the badge actions twice.
     */
    fun initDashboard() {
        _viewState.updateValue {
            it.copy(
                isMainErrorVisible = false,
                isMainProgressVisible = true,
            )
        }

        registerFcmToken()
        observeCustomerRequests()
    }

    /**
     * DisplayRequests only posts an event and does not reload. DisplayActiveRequestsBadge reloads
     * with the badge shown, and NothingAction reloads without it. flatMapCompletable can run these
     * inner Completables concurrently.
     */
    private fun observeCustomerRequests() {
        handleCustomerRequests.observeActions()
            .flatMapCompletable { action ->
                when (action) {
                    is RequestsBadgeAction.DisplayRequests -> buildCustomerRequestsAction(action.requests)
                    RequestsBadgeAction.DisplayActiveRequestsBadge -> loadDashboard(true)
                    RequestsBadgeAction.NothingAction -> loadDashboard(false)
                }
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnError {
                Timber.e(it)
                showError()
            }
            .subscribeSilently()
            .addTo(disposables)
    }

    fun openAccountDetails(
        account: DashboardAccountData,
    ) {
        // Setting value directly requires the main thread. The details mode is derived from the
        // account type.
        mutableViewEvent.value = ViewEvent.GoToAccountDetails(
            accountId = account.accountId,
            mode = fromAccountType(account.accountType),
        )
    }

    /**
     * Reloads only the events. It does not turn the progress flag on before starting. On failure
     * the previously loaded events stay in the state and only the flags change.
     */
    fun prepareEvents() {
        getDashboardEvents
            .execute()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isSuccess) {
                    _viewState.updateValue { viewState ->
                        viewState.copy(
                            events = it.getOrThrow(),
                            isEventsErrorVisible = false,
                            isEventsProgressVisible = false,
                        )
                    }
                }
                if (it.exceptionOrNull() != null) {
                    _viewState.updateValue { viewState ->
                        viewState.copy(
                            isEventsErrorVisible = true,
                            isEventsProgressVisible = false,
                        )
                    }
                }
            }
            .addTo(disposables)
    }

    fun openHistory() {
        // History needs both the PAYMENTS and HT modules enabled; otherwise an EmptyEvent is
        // posted.
        if (ModuleAccess.isDisabled(Module.PAYMENTS) || ModuleAccess.isDisabled(Module.HT)) {
            mutableViewEvent.postValue(ViewEvent.EmptyEvent)
        } else {
            val state = _viewState.value!!
            mutableViewEvent.postValue(ViewEvent.ShowHistory(state.accounts[currentAccountIndex].accountId))
        }
    }

    fun openOffer() {
        if (ModuleAccess.isDisabled(Module.PAYMENTS)) {
            mutableViewEvent.postValue(ViewEvent.EmptyEvent)
        } else {
            val state = _viewState.value!!
            // marketingOfferModel must be non-null here. shouldShowMarketingOffer only shows the
            // offer card when it is set.
            mutableViewEvent.postValue(ViewEvent.GoToOffer(state.marketingOfferModel!!.externalId))
        }
    }

    /**
     * Builds the transfer with the currently selected account as its source. Unlike openHistory
     * and openOffer, there is no module check here.
     */
    fun openTransfer() {
        val state = _viewState.value!!
        val account = state.accounts[currentAccountIndex]
        mutableViewEvent.postValue(
            ViewEvent.GoToTransfer(
                TransferDataTransmitHelper.builder().withFromAccount(
                    Account(
                        account.accountId,
                        account.name,
                        account.nrb,
                    ),
                ).build(),
            ),
        )
    }
}
