/*
 * Backs the accounts list screen: it keeps one ViewState in LiveData for rendering and emits
 * one-off ViewEvents for navigation and error dialogs. The constructor mode decides the start: an
 * idle mode fetches accounts of types ACCOUNT and VAT, a Savings mode seeds the state with the
 * accounts it carries, and any other mode keeps the default state. Most user actions only emit an
 * event, but auto-load, loan application and modify-aim first fetch saving details through
 * loadSavingsDetails. Every Rx subscription is added to the inherited disposables, and results are
 * observed on the main thread before LiveData is touched.
 */
package com.melsavia.bankpocztowy.accounts.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapping.toPresentationModel
import app.rx.addTo
import app.savings2.ProductFetchUseCase
import app.savings2.SavingDetails
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.accounts.common.model.AccountPresentationModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductType
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import pin.ClipboardApi
import pl.envelobank.aplikacja.R
import timber.log.Timber

/**
 * The mode is read only in init and is not kept as a property.
 */
class AccountsListViewModel(
    mode: SavingsListState,
    private val fetchAccounts: AccountFetcher,
    private val getSavingsDetails: ProductFetchUseCase,
    private val clipboardApi: ClipboardApi,
) : BaseViewModel() {

    /**
     * The default ViewState has loading off, no error and an empty list, so emptyVisible is true
     * until init or a fetch replaces it.
     */
    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Exposed only as a LifecycleEventHandler, so observers can consume events but cannot emit
     * them.
     */
    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    init {
        // The idle mode is matched by equality, while Savings needs a type check because it
        // carries its own account list.
        if (mode == SavingsListState.SavingsListIdle) {
            getAccounts()
        } else if (mode is SavingsListState.Savings) {
            mutableViewState.value = ViewState(accounts = mode.accounts)
        }
    }

    /**
     * A getter rather than a stored value, so ModuleAccess is asked again on every read.
     */
    val historyModuleEnabled: Boolean
        get() =
            !ModuleAccess.isDisabled(Module.HT)

    /**
     * True only when ModuleAccess.isDisabled returns false for PAYMENTS.
     */
    val paymentsModuleEnabled: Boolean
        get() = !ModuleAccess.isDisabled(Module.PAYMENTS)

    /**
     * Turns loading on before the request, but clears it only on failure; on success the loading
     * flag stays set and the caller's onSuccess runs, so the screen is expected to call
     * hideLoading after handling the emitted event.
     */
    private fun loadSavingsDetails(account: AccountData, onSuccess: (SavingDetails) -> Unit) {
        mutableViewState.updateValue { it.copy(loadingVisible = true) }

        getSavingsDetails.fetchSavingDetails(account.accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { result ->
                // The details arrive wrapped in a Result; a failure shows the error dialog and stops the loading.
                if (result.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked first, and a
                    // successful Result has no exception, so the failure block below is skipped.
                    onSuccess(result.getOrThrow())
                }
                result.exceptionOrNull()?.let { exception ->
                    Timber.e(exception)
                    // The dialog flag is true only for an IOException; any other exception reports
                    // a non-network error.
                    mutableViewEvent.emit(ViewEvent.ShowErrorDialog(exception is IOException))
                    mutableViewState.updateValue { state -> state.copy(loadingVisible = false) }
                }
            }
            .addTo(disposables)
    }

    fun openStandingOrders(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToStandingOrders(account))
    }

    /**
     * Clears the loading flag that loadSavingsDetails leaves set on its success path.
     */
    fun hideLoading() {
        mutableViewState.updateValue { it.copy(loadingVisible = false) }
    }

    fun onBack() {
        mutableViewEvent.emit(ViewEvent.GoBack)
    }

    /**
     * Replaces the whole state rather than copying it, so earlier accounts and any error flag are
     * dropped while loading.
     */
    fun getAccounts() {
        mutableViewState.value = ViewState(loadingVisible = true)

        // Only ACCOUNT and VAT types are requested, at the LIST fetch level.
        fetchAccounts.fetchAccountsOfTypes(
            AccountRepository.FetchAccountLevel.LIST,
            listOf(AccountType.ACCOUNT, AccountType.VAT),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.e(it) }
            .subscribeBy(
                onError = {
                    mutableViewState.value = ViewState(errorVisible = true)
                },
                onSuccess = { accountData ->
                    mutableViewState.value = ViewState(accounts = accountData)
                },
            )
            .addTo(disposables)
    }

    /**
     * The context is used both to resolve the account_number_copied text and by the clipboard call
     * itself.
     */
    fun copyAccountNumber(account: AccountData, context: Context) {
        clipboardApi.copyToClipboard(
            "", account.number, context, context.getString(R.string.account_number_copied)
        )
    }

    /**
     * Like openLoanApplication and openModifyAim, this emits its event only after the saving
     * details for the account's id arrive.
     */
    fun openAutoLoad(account: AccountData) {
        loadSavingsDetails(account) { savingsDetails ->
            mutableViewEvent.emit(ViewEvent.GoToAutoLoad(savingsDetails))
        }
    }

    fun openLoanApplication(account: AccountData) {
        loadSavingsDetails(account) { savingsDetails ->
            mutableViewEvent.emit(ViewEvent.GoToLoanApplication(savingsDetails))
        }
    }

    fun openModifyAim(account: AccountData) {
        loadSavingsDetails(account) { savingsDetails ->
            mutableViewEvent.emit(ViewEvent.GoToModifyAim(savingsDetails))
        }
    }

    fun openAccountDetails(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToAccountDetails(account))
    }

    fun openQualaLiaList(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToQualaLiaList(account))
    }

    /**
     * Emits GoToEmptyAccounts, a different event from the GoToAccountsEmpty sent by
     * onEmptyAccountsAction.
     */
    fun onEmptyAccountsClick() {
        mutableViewEvent.emit(ViewEvent.GoToEmptyAccounts)
    }

    fun closeAccount(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToCloseAccount(account))
    }

    fun openHistory(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToHistory(account))
    }

    /**
     * Converts the account into a HistoryProductData tagged as HistoryProductType.Account, copying
     * id, name, number, balance and currency code.
     */
    fun openHistoryRejected(account: AccountData) {
        mutableViewEvent.emit(
            ViewEvent.GoToHistoryRejected(
                account.let {
                    HistoryProductData(
                        id = it.accountId,
                        name = it.name,
                        number = it.number,
                        balance = it.balance,
                        currency = it.currencyCode,
                        type = HistoryProductType.Account,
                    )
                },
            ),
        )
    }

    fun openInternalTransfer(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToInternalTransfer(account))
    }

    fun modifyName(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToModifyName(account))
    }

    fun openProperTransfer(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToProperTransfer(account))
    }

    fun onEmptyAccountsAction() {
        mutableViewEvent.emit(ViewEvent.GoToAccountsEmpty)
    }

    fun openSavingsInterestRate(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToSavingsInterestRate(account))
    }

    fun openSendNrb(account: AccountData) {
        mutableViewEvent.emit(ViewEvent.GoToSendNrb(account))
    }

    /**
     * Holds the screen state; the derived flags below are computed on each read from the three
     * stored fields.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val accounts: List<AccountData> = emptyList(),
        val errorVisible: Boolean = false,
    ) {
        /**
         * For example, with loading off, no error and two accounts, listVisible is true and
         * emptyVisible is false; while loading is on, both are false.
         */
        val listVisible: Boolean
            get() = !loadingVisible && !errorVisible && accounts.isNotEmpty()
        val emptyVisible: Boolean
            get() = !loadingVisible && !errorVisible && accounts.isEmpty()
        /**
         * Accounts whose toPresentationModel returns null are dropped, so listItems can be shorter
         * than accounts, while listVisible depends on accounts alone.
         */
        val listItems: List<AccountPresentationModel>
            get() = accounts.mapNotNull { accountData ->
                accountData.toPresentationModel()
            }
    }

    /**
     * Sealed, so a when expression over all event types can be exhaustive without an else branch.
     */
    sealed interface ViewEvent {

        data class ShowErrorDialog(val isNetworkError: Boolean) : ViewEvent

        object GoBack : ViewEvent

        data class GoToAutoLoad(
            val savingDetails: SavingDetails,
        ) : ViewEvent

        data class GoToLoanApplication(
            val savingDetails: SavingDetails,
        ) : ViewEvent

        data class GoToModifyAim(
            val savingDetails: SavingDetails,
        ) : ViewEvent

        data class GoToAccountDetails(
            val account: AccountData,
        ) : ViewEvent

        data class GoToQualaLiaList(
            val account: AccountData,
        ) : ViewEvent

        object GoToEmptyAccounts : ViewEvent

        data class GoToCloseAccount(val account: AccountData) : ViewEvent

        data class GoToHistory(val account: AccountData) : ViewEvent

        data class GoToHistoryRejected(val data: HistoryProductData) : ViewEvent

        data class GoToInternalTransfer(val account: AccountData) : ViewEvent
        data class GoToModifyName(val account: AccountData) : ViewEvent
        data class GoToProperTransfer(val account: AccountData) : ViewEvent
        data class GoToStandingOrders(val account: AccountData) : ViewEvent
        object GoToAccountsEmpty : ViewEvent
        data class GoToSavingsInterestRate(val account: AccountData) : ViewEvent
        data class GoToSendNrb(val account: AccountData) : ViewEvent
    }
}
