/*
 * Drives the details form of a BLIK phone-number transfer. It loads the user's domestic transfer
 * accounts, picks a default account, validates each edited field and sends a prepare request.
 * Field edits are written into the shared view model's transfer. Per-field errors and the send
 * button's enabled flag live in one BindableState that every ViewState copy carries. Loading and
 * sending subscribe on the io scheduler and post results back through LiveData, and send outcomes
 * arrive as one-shot events.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import io.reactivex.rxjava3.kotlin.addTo
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.blik.settings2.AccountDataLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.utils.validator.TextValidationType
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel as P2pTransferSharedViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransfer
import contacts.P2pTransferData
import contacts.PrepareP2pTransferUseCase
import java.math.BigDecimal
import app.validation.TextValidator

internal class P2pTransferViewModel(
    private val sharedViewModel: P2pTransferSharedViewModel,
    private val accountsFetcher: AccountFetcher,
    private val blikP2pAccountFetcher: AccountDataLoader,
    private val prepareTransfer: PrepareP2pTransferUseCase,
    private val dictionary: DictionaryService
) : BaseViewModel() {

    /**
     * A single instance for the whole screen: ViewState.copy() keeps this reference, so error
     * types set here stay attached to every later state.
     */
    private val bindableState = BindableState()
    /**
     * The initial transferState is the shared view model's transfer. Edits made through
     * sharedViewModel are read back through this state.
     */
    private val mutableState = MutableLiveData(
        ViewState(
            transferState = sharedViewModel.transfer,
            bindableState = bindableState
        )
    )
    val state: LiveData<ViewState> = mutableState

    /**
     * Send outcomes go here rather than into the state, so each outcome is delivered once and not
     * replayed to a new observer.
     */
    private val eventSource = SingleLiveEvent<Any>()
    val event: LiveData<Any> = eventSource

    /**
     * Needs a strictly positive amount as well as no error, because "0,00" parses to 0.0. Phone
     * and prefix error types are not consulted; the raw recipient fields are checked for emptiness
     * instead.
     */
    private fun isFormValid(transfer: P2pTransfer): Boolean {
        val amount = parseAmount(transfer.transferAmount)
        val chosenAccount = transfer.chosenAccount
        return (bindableState.amountErrorType == BindableState.ErrorType.NONE && amount > .0) &&
                bindableState.recipientNameErrorType == BindableState.ErrorType.NONE &&
                bindableState.titleErrorType == BindableState.ErrorType.NONE &&
                chosenAccount != null &&
                transfer.recipientName.isNotEmpty() &&
                transfer.recipientNumber.isNotEmpty() &&
                transfer.recipientNumberPrefix.isNotEmpty()
    }

    /**
     * For example, "600 123-456" is stripped to "600123456", and an amount of "12,50" becomes 12.5
     * PLN. The !! throws if no account has been chosen; isFormValid also requires one before it
     * enables the button.
     */
    private fun createTransferRequest(transfer: P2pTransfer): P2pTransferData {
        val recipientName = transfer.recipientName.trim()
        val recipientNumber = PhoneNumberUtils.stripSeparators(transfer.recipientNumber)
        val recipientNumberPrefix = transfer.recipientNumberPrefix
        val accountNumber = transfer.chosenAccount!!.accountId
        val transferAmount = Amount(BigDecimal.valueOf(parseAmount(transfer.transferAmount)), "PLN")
        val title = transfer.transferTitle.trim()
        return P2pTransferData(recipientName, recipientNumber, recipientNumberPrefix, accountNumber, transferAmount, title)
    }

    private fun updateButtonState() {
        // Sets the flag on the shared BindableState in place and posts no new ViewState.
        val value = mutableState.value!!
        value.bindableState.buttonEnabled = isFormValid(value.transferState)
    }

    /**
     * Runs after the account changes: an INVALID_AMOUNT error is kept, and any other state is
     * re-checked against the new account's funds. For example, 150 against funds of 100 gives
     * AMOUNT_FUNDS_EXCEEDED, and after switching to an account holding 200 it gives NONE.
     */
    private fun updateAmountError() {
        val oldState = state.value!!
        val amount = parseAmount(oldState.transferState.transferAmount)
        oldState.bindableState.amountErrorType = if (
            oldState.bindableState.amountErrorType != BindableState.ErrorType.INVALID_AMOUNT) {
            if (amount > getAvailableFunds(oldState.transferState)) {
                BindableState.ErrorType.AMOUNT_FUNDS_EXCEEDED
            } else {
                BindableState.ErrorType.NONE
            }
        } else {
            BindableState.ErrorType.INVALID_AMOUNT
        }
    }

    /**
     * Whitespace-only text counts as empty, and text that is not blank must match the GENERIC
     * pattern.
     */
    private fun validateText(text: String?): BindableState.ErrorType = when {
        text.isNullOrBlank() -> BindableState.ErrorType.EMPTY_FIELD
        TextValidator.matches(text, TextValidationType.GENERIC) -> BindableState.ErrorType.NONE
        else -> BindableState.ErrorType.INVALID_CHARACTERS
    }

    // Accepts a comma as the decimal separator; unparsable input counts as zero.
    private fun parseAmount(amountText: String) = amountText.replace(",", ".").toDoubleOrNull() ?: .0

    /**
     * With no account chosen, or no funds, the available funds are zero, so any positive amount
     * exceeds them.
     */
    private fun getAvailableFunds(transfer: P2pTransfer) = transfer.chosenAccount?.funds?.amount?.toDouble() ?: .0

    // Prefers the account with the given id, then the main account, then the first one.
    private fun findAccount(accounts: List<AccountData>, data: AccountData): AccountData {
        // first() throws NoSuchElementException if the list is empty.
        return accounts.firstOrNull { it.accountId == data.accountId }
            ?: accounts.firstOrNull { it.mainAccount }
            ?: accounts.first()
    }

    /**
     * Runs on the fetch's io thread. If a default account is already known, the built state is
     * posted as is. Otherwise the default-account data is loaded first, and DefaultAccountConsumer
     * posts the state after choosing an account.
     */
    private fun fetchP2pAccountState(accounts: List<AccountData>): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Single.fromCallable { applyAccounts(accounts) }
            .flatMapCompletable { viewState ->
                if (sharedViewModel.isDefaultAccountInitialized) {
                    io.reactivex.rxjava3.core.Completable.fromAction { mutableState.postValue(viewState) }
                } else {
                    blikP2pAccountFetcher.fetchAccountData()
                        .doOnSuccess(DefaultAccountConsumer(viewState, accounts))
                        .ignoreElement()
                }
            }
    }

    /**
     * copy() is shallow, so setting accounts here writes into the same transfer object that
     * sharedViewModel holds.
     */
    private fun applyAccounts(accounts: List<AccountData>): ViewState {
        val value = mutableState.value!!
        val newViewState = value.copy(
            loaderVisible = false,
            contentVisible = true
        )
        newViewState.transferState.accounts = accounts
        newViewState.bindableState.buttonEnabled = isFormValid(newViewState.transferState)
        return newViewState
    }

    /**
     * Hides both the loader and the content so that only the error view stays visible.
     */
    private fun handleLoadError(e: Throwable) {
        timber.log.Timber.e(e)
        mutableState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                contentVisible = false,
                errorVisible = true
            )
        }
    }

    /**
     * The loader is hidden before the event is posted. Any error code not listed here posts
     * P2pDetailsClosed.
     */
    private fun handleSendError(e: Throwable) {
        mutableState.postUpdatedValue {
            it.copy(loaderVisible = false)
        }
        when (e.getErrorCode()) {
            ErrorCode.BLIK_PREPARE_ORDER_ERROR -> eventSource.postValue(P2pDetailsFailed.INSTANCE)
            ErrorCode.OWN_NUMBER -> eventSource.postValue(P2pDetailsSuccess.INSTANCE)
            ErrorCode.BLIK_ALIAS_NOT_EXISTS -> {
                eventSource.postValue(P2pDetailsPending.INSTANCE)
            }
            // The server error message serves as a key into the VIOLATION_MESSAGES dictionary, and
            // the text found there goes into the dialog.
            ErrorCode.BLIK_P2P_LIMIT_EXCEEDED -> {
                val msgKey = (e as ApiException).err?.message
                val msg = dictionary.getString(DictionaryName.VIOLATION_MESSAGES, msgKey)
                eventSource.postValue(ShowLimitExceededDialog(msg))
            }
            else -> eventSource.postValue(P2pDetailsClosed.INSTANCE)
        }
    }

    /**
     * Only emptiness is checked here. The shared transfer is updated before validation, so
     * isFormValid sees the new number.
     */
    fun onPhoneChanged(text: CharSequence?) {
        sharedViewModel.updateRecipientNumber(text.toString())
        bindableState.phoneErrorType = when {
            text.isNullOrEmpty() -> BindableState.ErrorType.EMPTY_FIELD
            else -> BindableState.ErrorType.NONE
        }
        updateButtonState()
    }

    /**
     * An empty prefix gets EMPTY_FIELD_SHORT rather than EMPTY_FIELD.
     */
    fun onPrefixChanged(text: CharSequence?) {
        sharedViewModel.updateRecipientNumberPrefix(text.toString())
        bindableState.prefixErrorType = when {
            text.isNullOrEmpty() -> BindableState.ErrorType.EMPTY_FIELD_SHORT
            else -> BindableState.ErrorType.NONE
        }
        updateButtonState()
    }

    fun onRecipientNameChanged(text: CharSequence?) {
        sharedViewModel.updateRecipientName(text.toString())
        bindableState.recipientNameErrorType = validateText(text.toString())
        updateButtonState()
    }

    /**
     * The request is built from the current shared transfer when the method is called. The loader
     * shows on subscribe; success posts the result event and then hides the loader, and errors are
     * logged and routed to handleSendError. The subscriber consumers are empty because the doOn
     * handlers do all the work, and the disposable joins disposables.
     */
    fun onSendClick() {
        prepareTransfer.prepareTransfer(createTransferRequest(sharedViewModel.transfer))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnSubscribe {
                mutableState.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .doOnSuccess {
                eventSource.postValue(P2pSuccessEvent(it))
                mutableState.postUpdatedValue { it.copy(loaderVisible = false) }
            }
            .doOnError { e ->
                timber.log.Timber.e(e)
                handleSendError(e)
            }
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .let { it.addTo(disposables) }
    }

    fun onTitleChanged(text: CharSequence?) {
        sharedViewModel.updateTransferTitle(text.toString())
        bindableState.titleErrorType = validateText(text.toString())
        updateButtonState()
    }

    /**
     * Accounts are fetched only when the shared transfer has none. Otherwise the accounts already
     * loaded are reused and only the content is revealed.
     */
    fun loadData() {
        if (sharedViewModel.transfer.accounts.isEmpty()) {
            accountsFetcher.fetchAccountsOfTypes(
                AccountRepository.FetchAccountLevel.TRANSFER_DOMESTIC,
                listOf(AccountType.ACCOUNT)
            )
                .flatMapCompletable(::fetchP2pAccountState)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnError(::handleLoadError)
                .subscribeSilently()
                .let { it.addTo(disposables) }
        } else {
            mutableState.updateValue {
                it.copy(
                    loaderVisible = false,
                    contentVisible = true
                )
            }
        }
    }

    /**
     * The shared view model selects the account first, so that updateAmountError checks the amount
     * against the new account's funds.
     */
    fun onAccountSelected(selectedAccount: AccountData) {
        sharedViewModel.selectAccount(selectedAccount)
        updateAmountError()
        updateButtonState()
    }

    /**
     * For example, "" and "abc" (which parses to 0) give INVALID_AMOUNT, "50" against funds of 40
     * gives AMOUNT_FUNDS_EXCEEDED, and "30,5" against 40 gives NONE.
     */
    fun onAmountChanged(text: CharSequence?) {
        sharedViewModel.updateTransferAmount(text.toString())
        val amount = parseAmount(text.toString())
        val oldState = state.value!!
        oldState.bindableState.amountErrorType = when {
            text.isNullOrEmpty() -> BindableState.ErrorType.INVALID_AMOUNT
            amount <= .0 -> BindableState.ErrorType.INVALID_AMOUNT
            amount > getAvailableFunds(oldState.transferState) -> BindableState.ErrorType.AMOUNT_FUNDS_EXCEEDED
            else -> BindableState.ErrorType.NONE
        }
        updateButtonState()
    }

    /**
     * Takes the loaded default-account data and chooses an account using findAccount's fallback
     * order. That account is stored as the shared default and as the chosen account of the state's
     * transfer before the state is posted.
     */
    private inner class DefaultAccountConsumer(
        private val viewState: ViewState,
        private val accounts: List<AccountData>
    ) : io.reactivex.rxjava3.functions.Consumer<AccountData> {
        override fun accept(accountData: AccountData) {
            mutableState.postValue(viewState.apply {
                val defaultAccount = findAccount(accounts, accountData)
                sharedViewModel.defaultAccount = defaultAccount
                transferState.chosenAccount = defaultAccount
            })
        }
    }
}
