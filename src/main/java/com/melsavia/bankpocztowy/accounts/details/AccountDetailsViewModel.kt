/*
 * Loads one account or savings product by id and turns it into screen state and navigation
 * requests for a details screen. The mode given at construction picks the fetcher, and the loaded
 * AccountData, plus SavingDetails in savings mode, is cached in fields that the click handlers
 * read. Loading runs on the io scheduler and always starts with Loading, then ends in Success or
 * Error, which is posted to viewState on the main thread. Most handlers do nothing until a load
 * has filled the cache, and Success derives every visibility flag from its presentation model so
 * the layout can bind to it directly.
 */
package com.melsavia.bankpocztowy.accounts.details

import timber.log.Timber
import usecase.AccountDetailsFetcher
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pin.ClipboardApi
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.accounts.common.model.AccountPresentationModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountState
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductType
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.SavingsDetails
import com.melsavia.bankpocztowy.offers.OfferInfo
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.mapping.toAccount
import app.mapping.toPresentationModel
import app.mapping.toSavingsDetails
import app.mapping.toSavingsPresentationModel
import app.rx.addTo
import app.savings2.ProductFetchUseCase
import app.savings2.SavingDetails
import java.math.BigDecimal
import pl.envelobank.aplikacja.R

/**
 * reloadOnBackPressed is a var because enableReloadAndLoad can switch it on later, which changes
 * what onBackPressed emits; productId and mode stay fixed, so every reload fetches the same
 * product the same way.
 */
class AccountDetailsViewModel(
    private val productId: String,
    private val mode: AccountDetailsMode,
    private var reloadOnBackPressed: Boolean,
    private val displayFragment: MainScreenActivity.DisplayFragment,
    private val fetchAccountDetails: AccountDetailsFetcher,
    private val getSavingsDetails: ProductFetchUseCase,
    private val clipboardApi: ClipboardApi
) : BaseViewModel() {

    /**
     * savingsDetails is filled only in SAVINGS mode and only from a successful result, while
     * accountData is filled in both modes; a failed load leaves the values from an earlier
     * successful load in place.
     */
    private var savingsDetails: SavingDetails? = null
    private var accountData: AccountData? = null

    /**
     * Starts as Loading so an observer has a state before the first fetch answers; each later load
     * emits Loading again through startWithItem.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Navigation requests go here instead of into viewState; handlers assign value directly, so
     * they are expected to run on the main thread.
     */
    private val viewEventSource = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventSource

    /**
     * The init block comes after the LiveData fields, so they are already initialised when the
     * first load is started at construction.
     */
    init {
        loadDetails()
    }

    /**
     * The flag is never reset, so from now on a back press leads to a main screen section instead
     * of GoBack.
     */
    fun enableReloadAndLoad() {
        this.reloadOnBackPressed = true
        loadDetails()
    }

    /**
     * Same as onSavingsDetailsClicked; both emit GoToModifyAim and do nothing outside SAVINGS mode
     * or before a successful load.
     */
    fun onSavingsDetailsAction() {
        emitSavingsDetails()
    }

    /**
     * Starts a new load with the same productId and mode, showing Loading again first.
     */
    fun reload() {
        loadDetails()
    }

    fun onSendNrbClicked() {
        accountData?.let { viewEventSource.value = ViewEvent.GoToSendNrb(it.accountId) }
    }

    fun onVatAccountClicked() {
        // A null vatAccount, or data not yet loaded, means no event is emitted.
        accountData?.vatAccount?.let { account ->
            val accountType = account.accountType
            // ACCOUNT and VAT types open in ACCOUNTS mode; any other type, including a null one,
            // opens in SAVINGS mode.
            val isVat = accountType == AccountType.ACCOUNT || accountType == AccountType.VAT
            val viewMode = if (isVat) AccountDetailsMode.ACCOUNTS else AccountDetailsMode.SAVINGS

            // The linked account opens with reload set to false, so a back press there emits
            // GoBack, and DisplayFragment ACCOUNTS is passed along.
            viewEventSource.value =
                ViewEvent.GoToVatAccountDetails(
                    account.accountId,
                    viewMode,
                    false,
                    MainScreenActivity.DisplayFragment.ACCOUNTS
                )
        }
    }

    fun onStandingOrdersClicked() {
        accountData?.let { viewEventSource.value = ViewEvent.GoToStandingOrders(it.number) }
    }

    fun copyAccountNumber(context: Context) {
        // Also runs before a load has finished, in which case the number falls back to an empty
        // string.
        clipboardApi.copyToClipboard("", accountData?.number ?: "", context, context.getString(R.string.account_number_copied))
    }

    fun onInternalTransferClicked() {
        accountData?.let {
            // Here the loaded account is the destination of the transfer; onTransferClicked uses
            // it as the source instead.
            val helper = TransferDataTransmitHelper.builder()
                .withToAccount(toAccount(it))
                .build()
            viewEventSource.value = ViewEvent.GoToInternalTransfer(helper)
        }
    }

    fun onSavingsDetailsClicked() {
        emitSavingsDetails()
    }

    fun onSavingWithLoadClicked() {
        savingsDetails?.let { viewEventSource.value = ViewEvent.GoToSavingWithLoad(it.toSavingsDetails()) }
    }

    fun onBackPressed() {
        // With reload on, displayFragment picks the target: DEPOSITS gives GoToDeposits, DASHBOARD
        // gives GoToDashboard, any other value gives GoToMainScreen; with reload off it is GoBack.
        viewEventSource.value = if (reloadOnBackPressed) {
            when (displayFragment) {
                MainScreenActivity.DisplayFragment.DEPOSITS -> ViewEvent.GoToDeposits
                MainScreenActivity.DisplayFragment.DASHBOARD -> ViewEvent.GoToDashboard
                else -> ViewEvent.GoToMainScreen
            }
        } else {
            ViewEvent.GoBack
        }
    }

    fun onCloseSavingsClicked() {
        accountData?.let { viewEventSource.value = ViewEvent.GoToSavingsClose(it.accountId) }
    }

    fun onHistoryClicked() {
        accountData?.let { viewEventSource.value = ViewEvent.GoToHistory(it.accountId) }
    }

    fun onHistoryRejectedClicked() {
        accountData?.let {
            // Built from the cached account and always typed Account, even when the screen runs in
            // SAVINGS mode.
            val historyProductData = HistoryProductData(
                id = it.accountId,
                name = it.name,
                number = it.number,
                balance = it.balance,
                currency = it.currencyCode,
                type = HistoryProductType.Account
            )
            viewEventSource.value = ViewEvent.GoToHistoryRejected(historyProductData)
        }
    }

    fun onHoldsClicked() {
        accountData?.let { viewEventSource.value = ViewEvent.GoToHolds(it.accountId) }
    }

    fun onInterestClicked() {
        accountData?.let { viewEventSource.value = ViewEvent.GoToInterest(it) }
    }

    fun onOverdraftOfferClicked() {
        accountData?.let {
            // overdraftOfferId is passed as it is and may be null, since GoToWebView takes a
            // nullable externalId.
            viewEventSource.value = ViewEvent.GoToWebView(it.overdraftOfferId, OfferInfo.NORMAL)
        }
    }

    fun onTransferClicked() {
        accountData?.let {
            val helper = TransferDataTransmitHelper.builder()
                .withFromAccount(toAccount(it))
                .build()
            viewEventSource.value = ViewEvent.GoToTransfer(helper)
        }
    }

    fun onModifyNameClicked() {
        accountData?.let {
            viewEventSource.value = ViewEvent.GoToModifyName(
                accountId = it.accountId,
                accountName = it.name,
                accountType = try {
                    // The domain type is mapped to the network enum by name. A null type makes the
                    // !! throw, and a name with no network constant makes valueOf throw; both are
                    // caught, so the event then carries a null accountType.
                    com.melsavia.bankpocztowy.network.pojo.response.AccountType.valueOf(it.accountType?.name!!)
                        .unifiedAccountType
                } catch (e: Exception) {
                    null
                }
            )
        }
    }

    private fun loadDetails() {
        // defer makes fetchDetails run at subscription time, on the io thread, not when
        // loadDetails is called. Loading is emitted first, and any error from the fetch or from a
        // mapper throw is logged and turned into a final Error state instead of reaching onError.
        // The subscription is added to the base class disposables.
        Observable.defer { fetchDetails() }
            .startWithItem(ViewState.Loading)
            .onErrorReturn {
                Timber.e(it)
                ViewState.Error(it)
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { mutableViewState.value = it })
            .addTo(disposables)
    }

    /**
     * Exactly one branch runs per load. The ACCOUNTS branch gets failures as Rx errors, while the
     * SAVINGS branch gets a Result and turns a failure into Error itself.
     */
    private fun fetchDetails(): Observable<ViewState> = when (mode) {
        AccountDetailsMode.ACCOUNTS -> fetchAccountDetails.fetchDetails(productId, DetailsLevel.MOBILE).toObservable()
            .doOnNext { this.accountData = it }
            .map<ViewState> { accountData ->
                val presentationModel = accountData.toPresentationModel()
                    ?: throw IllegalArgumentException("Failed to map AccountData to AccountPresentationModel")
                // A null from toPresentationModel throws above, and onErrorReturn in loadDetails
                // turns that into ViewState.Error.
                ViewState.Success(presentationModel)
            }
        AccountDetailsMode.SAVINGS -> getSavingsDetails.fetchSavingDetails(productId).toObservable()
            .doOnNext { result ->
                if (result.isSuccess) {
                    val savingDetails = result.getOrThrow()
                    this.savingsDetails = savingDetails
                    this.accountData = savingDetails.accountDetails
                }
                // A failed Result is logged here and again turned into Error below, without going
                // through onErrorReturn.
                result.exceptionOrNull()?.let { Timber.e(it) }
            }
            .map<ViewState> { result ->
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    // A null from the savings mapper is still thrown, so this case reaches Error
                    // through onErrorReturn instead.
                    val presentationModel = result.getOrThrow().toSavingsPresentationModel()
                        ?: throw IllegalArgumentException("Failed to map SavingDetails to AccountPresentationModel")
                    ViewState.Success(presentationModel)
                } else {
                    ViewState.Error(exception)
                }
            }
    }

    /**
     * Converts the cached SavingDetails to the network SavingsDetails type that the navigation
     * event carries.
     */
    private fun emitSavingsDetails() {
        savingsDetails?.let {
            viewEventSource.value = ViewEvent.GoToModifyAim(it.toSavingsDetails())
        }
    }

    /**
     * Each case is one navigation or action request; the handlers above emit them.
     */
    sealed interface ViewEvent {
        object GoToDashboard : ViewEvent
        object GoToDeposits : ViewEvent
        data class GoToHistory(val accountId: String) : ViewEvent
        data class GoToHistoryRejected(val productData: HistoryProductData) : ViewEvent
        data class GoToHolds(val accountId: String) : ViewEvent
        data class GoToInterest(val account: AccountData) : ViewEvent
        data class GoToInternalTransfer(val helper: TransferDataTransmitHelper) : ViewEvent
        object GoToMainScreen : ViewEvent
        data class GoToModifyAim(val savingsDetails: SavingsDetails) : ViewEvent
        data class GoToModifyName(
            val accountId: String,
            val accountName: String,
            val accountType: com.melsavia.bankpocztowy.network.pojo.response.AccountType.UnifiedAccountType?
        ) : ViewEvent

        data class GoToSavingWithLoad(val savingsDetails: SavingsDetails) : ViewEvent
        data class GoToSavingsClose(val accountId: String) : ViewEvent
        data class GoToSendNrb(val accountId: String) : ViewEvent
        data class GoToStandingOrders(val nrb: String) : ViewEvent
        data class GoToTransfer(val helper: TransferDataTransmitHelper) : ViewEvent
        data class GoToVatAccountDetails(
            val productId: String,
            val mode: AccountDetailsMode,
            val reloadMainScreenOnBackPressed: Boolean,
            val displayFragment: MainScreenActivity.DisplayFragment
        ) : ViewEvent

        object GoBack : ViewEvent
        data class GoToWebView(val externalId: String?, val offerInfo: OfferInfo) : ViewEvent
    }

    /**
     * Loading, then exactly one Success or Error per load; a reload goes back to Loading.
     */
    sealed interface ViewState {
        object Loading : ViewState
        /**
         * Every flag is a getter computed from model on each read, so a new Success after a reload
         * brings fresh flags without any extra state.
         */
        data class Success(val model: AccountPresentationModel) : ViewState {
            val accountNameVisible: Boolean
                get() = model.account.name.isNotBlank()
            val nrbVisible: Boolean
                get() = model.account.number.isNotBlank()
            val fundsVisible: Boolean
                get() = model.account.funds != null
            /**
             * The currency code shows only with funds; for example, null funds with code PLN still
             * hides it.
             */
            val currencyCodeVisible: Boolean
                get() = fundsVisible && !model.account.currencyCode.isNullOrBlank()
            val relatedVatAccountBalanceValueVisible: Boolean
                get() = model.account.vatAccount?.funds != null
            val makeTransferButtonVisible: Boolean
                get() = model.account.accountType == AccountType.ACCOUNT
            val balanceVisible: Boolean
                get() = model.account.balance != null
            val balanceOnConnectedAccountVisible: Boolean
                get() = model.savingData?.limitAmount != null
            val relatedVatAccountNrbValueVisible: Boolean
                get() = !model.account.vatAccount?.number.isNullOrBlank()
            val relatedAccountVisible: Boolean
                get() = !model.savingData?.mainAccountNrb.isNullOrBlank()
            val interestRateVisible: Boolean
                get() = model.account.interestRate != null
            val debitAssignedValueVisible: Boolean
                get() = model.account.overdraft?.overdraft != null
            val debitAvailableValueVisible: Boolean
                get() = model.account.overdraft?.left != null
            /**
             * Same condition as isAccountOrVatType: true only for ACCOUNT or VAT, false for a null
             * type.
             */
            val fundsBlockedViewVisible: Boolean
                get() = model.account.accountType?.let { it == AccountType.ACCOUNT || it == AccountType.VAT } == true

            // Without a preauthorisation amount, zero is shown in the funds' currency
            val holdsValueText: String
                get() = (model.account.preauth
                    ?: Amount(BigDecimal.ZERO, model.account.funds?.currencyCode ?: "PLN"))
                    .formatNumber()
            val representativeVisible: Boolean
                get() = !model.account.representativesNames.isNullOrEmpty()
            val statutoryRepresentativeVisible: Boolean
                get() = !model.account.statutoryRepresentativesNames.isNullOrEmpty()
            val showRelatedVatAccountDetailsMenuItemVisible: Boolean
                get() = model.account.vatAccount != null
            val successorVisible: Boolean
                get() = !model.account.accountHolder.isNullOrBlank()
            /**
             * Needs both the HT module not to be disabled and the HISTORY feature; rejected
             * history follows the same rule.
             */
            val historyMenuItemVisible: Boolean
                get() = !ModuleAccessChecker.isDisabled(Module.HT) && model.hasFeature(AttributeFeature.HISTORY)
            val historyRejectedMenuItemVisible: Boolean
                get() = historyMenuItemVisible
            val interestMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.INTERESTS)
            val holdsMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.HOLDS)
            /**
             * Hidden whenever a linked VAT account exists, even if the STANDING_ORDERS feature is
             * present.
             */
            val standingOrderMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.STANDING_ORDERS) && model.account.vatAccount == null
            /**
             * ACCOUNT checks the account features; every other type, and a null type, checks the
             * saving features instead.
             */
            val loanApplicationMenuItemVisible: Boolean
                get() = when (model.account.accountType) {
                    AccountType.ACCOUNT -> model.hasFeature(AttributeFeature.OFFER_LINK)
                    else -> model.hasSavingFeature(AttributeFeature.OFFER_LINK)
                }
            val statusIconVisible: Boolean
                get() = model.statusIcon != null
            val statusTextVisible: Boolean
                get() = model.statusText != null
            val closeAccountMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.CLOSE_LINK)
            val modifyNameMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.RENAME)
            /**
             * The account number can be copied only while the account is not flagged as inactive.
             */
            val copyNrbMenuItemVisible: Boolean
                get() = !model.isAccountNotActive()
            val makeTransferMenuItemVisible: Boolean
                get() = !ModuleAccessChecker.isDisabled(Module.PAYMENTS) && model.hasFeature(AttributeFeature.MAKE_TRANSFER)
            val sendNrbMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.SEND_NRB)
            /**
             * Needs a state other than SAVER_ACHIEVED, an active account and at least one savings
             * text; for example, SAVER_AIM with only savingsCardText set shows the layout.
             */
            val automaticTransferLayoutVisible: Boolean
                get() = model.account.state != AccountState.SAVER_ACHIEVED &&
                        !model.isAccountNotActive() &&
                        (model.savingsTransferText != null || model.savingsCardText != null)
            val savingsOnCardVisible: Boolean
                get() = model.savingsCardText != null
            val savingsOnTransferVisible: Boolean
                get() = model.savingsTransferText != null
            val maxTransferAmountVisible: Boolean
                get() = model.maxLoadAmountForTransferText != null
            val maxCardAmountVisible: Boolean
                get() = model.maxLoadAmountForCardText != null
            val modifySaverMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.SAVER_MOD_AIM)
            val addMoneyMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.SAVER_TRANSFER)
            /**
             * The SAVING_BP type hides this item even when SAVER_ADD_AIM is present.
             */
            val addSaverMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.SAVER_ADD_AIM) && model.account.accountType != AccountType.SAVING_BP
            /**
             * Either of the two loads features is enough to show this item.
             */
            val automaticTransferMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.SAVER_GO_TO_LOADS) || model.hasFeature(AttributeFeature.SAVER_ADD_TO_LOADS)
            val saverTransferMenuItemVisible: Boolean
                get() = model.hasFeature(AttributeFeature.SAVER_TRANSFER_AIM)
            /**
             * SAVER_AIM and SAVER_ACHIEVED count as with an aim; with a null state this flag and
             * isInWithoutAimState are both false.
             */
            val isInWithAimState: Boolean
                get() = model.account.state?.let { it == AccountState.SAVER_AIM || it == AccountState.SAVER_ACHIEVED } == true
            /**
             * SAVER_EMPTY and SAVER_NO_ACHIEVED count as without an aim; any other state leaves
             * both aim flags false.
             */
            val isInWithoutAimState: Boolean
                get() = model.account.state?.let { it == AccountState.SAVER_EMPTY || it == AccountState.SAVER_NO_ACHIEVED } == true
            val isAccountOrVatType: Boolean
                get() = model.account.accountType?.let { it == AccountType.ACCOUNT || it == AccountType.VAT } == true
        }

        /**
         * Carries the throwable from a failed fetch, a failed savings Result or a mapper that
         * returned null.
         */
        data class Error(val throwable: Throwable) : ViewState
    }

}
