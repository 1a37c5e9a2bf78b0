/*
 * Drives a loan-installment repayment screen. It loads a loan and the user's accounts together,
 * then keeps one immutable ViewState in LiveData, and every user action replaces it with a
 * modified copy. When the chosen account's currency differs from the loan's, it requests a
 * currency conversion of the selected repayment amount and re-runs that request after any change
 * of account or repayment mode. The repay action sends the same selected amount, the date and the
 * block-funds flag to the payment-preparation use case. The outcome is emitted as a one-off
 * ViewEvent for navigation or error display.
 */
package com.melsavia.bankpocztowy.loan.installment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResult
import com.melsavia.bankpocztowy.extensions.toDate
import com.melsavia.bankpocztowy.extensions.toLocalDate
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.utils.Formatter
import currency.CrossCurrencyAmount
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.Date
import loan.hasArrears
import app.loans.LoanByIdUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.mapping.toAccount
import app.mapping.toAccountData
import org.threeten.bp.LocalDate
import io.reactivex.rxjava3.core.Single
import app.rx.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import transfer.PrepareLoanPaymentUseCase
import transfers.CrossCurrencyRepository

/**
 * The constructor's accountNumber and transactionDate only seed the first state built in
 * loadInitialData, and init triggers that load immediately.
 */
class LoanInstallmentRepaymentViewModel(
    private val loanId: String,
    private val accountNumber: String?,
    private val transactionDate: LocalDate?,
    private val fetchAccounts: AccountFetcher,
    private val getLoanDetails: LoanByIdUseCase,
    private val getCrossCurrencyAmount: CrossCurrencyRepository,
    private val prepareLoanTransferOrder: PrepareLoanPaymentUseCase,
    private val violationsDictionary: ViolationFormatter,
) : BaseViewModel() {
    /**
     * Starts with a default ViewState, in which loan and account are null, so mainViewVisible is
     * false until loading succeeds.
     */
    private val viewStateData: MutableLiveData<ViewState> = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> get() = viewStateData

    private val viewEventSource = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> get() = viewEventSource

    /**
     * Cache of the fetched accounts; it stays null until the account fetch succeeds, and
     * showAccountChooser does nothing while it is null.
     */
    private var accounts: List<AccountData>? = null

    /**
     * Handle to the latest conversion request, kept so a newer request can cancel an older one
     * before its result lands in the state.
     */
    private var crossCurrencyDisposable: Disposable? = null

    init {
        loadInitialData()
    }

    fun showViolations(violations: Set<Violation>) {
        // Uses postValue rather than setting value, so this can be called from a non-main thread.
        viewEventSource.postValue(
            ViewEvent.ShowViolationsMessage(
                violationsDictionary.format(*violations.toTypedArray())
            )
        )
    }

    fun loadInitialData() {
        // Replaces the whole state rather than copying it, so a reload also clears any earlier
        // loan, account, date, mode and error flags.
        viewStateData.updateValue { ViewState(loadingVisible = true) }

        val getLoanDetails: Single<Result<Loan>> = getLoanDetails
                .getLoan(loanId)

        val fetchAccounts: Single<List<AccountData>> = fetchAccounts
                .fetchAccountsOfTypes(AccountRepository.FetchAccountLevel.LIST)
                .doOnSuccess { accounts = it }

        // Both requests must succeed before a state is built; a failure of either one, or an
        // exception thrown inside the combiner, ends in the onError branch that shows the error
        // state.
        Single
                .zip(
                        getLoanDetails,
                        fetchAccounts
                ) { loan, accounts ->
                    if (loan.isSuccess) {
                        val now: LocalDate = LocalDate.now()
                        // The right-hand side refers to the constructor parameter, so a missing
                        // date means today.
                        val transactionDate: LocalDate = transactionDate ?: now
                        // Prefer the account passed in, otherwise fall back to the first one
                        val account: AccountData = accounts.firstOrNull {
                            // If no account matches, the first one is used; an empty list makes
                            // first() throw, which routes to the error state.
                            it.number == accountNumber
                        } ?: accounts.first()

                        return@zip ViewState(
                                loan = loan.getOrNull(),
                                account = account,
                                transactionDate = transactionDate,
                                blockFunds = transactionDate.isAfter(now),
                                repaymentMode = LoanInstallmentRepaymentMode.REPAYMENT,
                        )
                    }

                    // A failed loan Result does not go through onError; it builds the error state
                    // directly.
                    return@zip ViewState(errorVisible = true)
                }
                .doOnError { Timber.e(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { viewStateData.value = ViewState(errorVisible = true) },
                        onSuccess = {
                            viewStateData.value = it

                            if (it.mainViewVisible) {
                                // Runs only after the new state is set, because the conversion
                                // reads loan and account back from viewStateData.
                                getCrossCurrencyAmountIfRepaymentInForeignCurrency()
                            }
                        }
                )
                .addTo(disposables)

    }

    private fun getCrossCurrencyAmountIfRepaymentInForeignCurrency() {
        // Needs loaded loan and account; calling this before loadInitialData succeeds throws
        // IllegalArgumentException.
        val data: ViewState = requireNotNull(viewStateData.value)
        val loan: Loan = requireNotNull(data.loan)
        val account: AccountData = requireNotNull(data.account)
        // The previous request is cancelled even when the currencies match, so switching to a
        // same-currency account drops any pending conversion.
        crossCurrencyDisposable?.dispose()
        if (loan.currencyCode == account.currencyCode) return

        viewStateData.updateValue {
            it.copy(currencyLoadingVisible = true)
        }

        // Converts from the account's currency into the loan's, using the same amount that
        // onRepayButtonClick would send.
        val amount: Amount = selectRepaymentAmount(loan, data.repaymentMode)
        crossCurrencyDisposable = getCrossCurrencyAmount
                .convert(
                        amount = amount,
                        sourceCurrencyCode = requireNotNull(account.currencyCode),
                        targetCurrencyCode = requireNotNull(loan.currencyCode),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            Timber.e(error)
                            viewStateData.updateValue {
                                // On failure the converted amount is cleared, so the converted
                                // amount and rate text become null rather than showing a stale
                                // result.
                                it.copy(
                                        currencyLoadingVisible = false,
                                        crossCurrencyAmount = null,
                                )
                            }
                        },
                        onSuccess = { crossCurrencyAmount ->
                            viewStateData.updateValue {
                                it.copy(
                                        currencyLoadingVisible = false,
                                        crossCurrencyAmount = crossCurrencyAmount,
                                )
                            }
                        }
                )
                .also { it.addTo(disposables) }
    }

    private fun selectRepaymentAmount(
            loan: Loan,
            repaymentMode: LoanInstallmentRepaymentMode,
    ): Amount {
        // Without arrears the next installment is used whatever the mode; with arrears, REPAYMENT
        // selects arrears and REPAYMENT_AND_ARREARS selects installmentArrears.
        return when {
            !loan.hasArrears() -> requireNotNull(loan.nextInstallment)
            repaymentMode == LoanInstallmentRepaymentMode.REPAYMENT -> {
                requireNotNull(loan.arrears)
            }
            else -> requireNotNull(loan.installmentArrears)
        }
    }

    fun onAccountChosen(account: Account) {
        viewStateData.updateValue {
            val accountData: AccountData = toAccountData(account)
            // A foreign currency repayment is always made today
            val transactionUtilDate: LocalDate = if (it.loan?.currencyCode != account.currencyCode) {
                LocalDate.now()
            } else {
                it.transactionDate
            }

            it.copy(
                    account = accountData,
                    transactionDate = transactionUtilDate,
            )
        }
        // Re-run because the currency pair may have changed; a same-currency account just cancels
        // any pending conversion.
        getCrossCurrencyAmountIfRepaymentInForeignCurrency()
    }

    fun onBlockFundsCheckedChanged(isChecked: Boolean) {
        viewStateData.updateValue {
            it.copy(blockFunds = isChecked)
        }
    }

    /**
     * The new date decides blockFunds. If it fails isAfter(now), funds are not blocked. If only the
     * previous date failed isAfter(now), they become blocked. Otherwise the user's earlier choice is
     * kept.
     */
    fun onCalendarDateChanged(date: Calendar) {
        viewStateData.updateValue {
            // Only the calendar day is kept; the time part of the Calendar is dropped by the
            // conversion to LocalDate.
            val newTransactionDate: LocalDate = date.time.toLocalDate()
            val now: LocalDate = LocalDate.now()
            // Funds are blocked by default when the date moves from today into the future
            val blockFunds: Boolean = when {
                !newTransactionDate.isAfter(now) -> false
                // Example: moving from today to tomorrow turns blocking on; moving from tomorrow
                // to next week keeps whatever the user had set.
                !it.transactionDate.isAfter(now) -> true
                else -> it.blockFunds
            }

            it.copy(
                    transactionDate = newTransactionDate,
                    blockFunds = blockFunds,
            )
        }
    }

    fun showAccountChooser() {
        val accounts: List<AccountData> = accounts ?: return
        // The event carries an ArrayList of network Account objects, so each cached AccountData is
        // mapped back before sending.
        viewEventSource.value = ViewEvent.GoToChooseAccounts(
                ArrayList(
                        accounts.map { toAccount(it) }
                )
        )
    }

    fun onRepayButtonClick() {
        // Same preconditions as the conversion path: loan and account must already be loaded.
        val data: ViewState = requireNotNull(viewStateData.value)
        val loan: Loan = requireNotNull(data.loan)
        val account: AccountData = requireNotNull(data.account)

        viewStateData.updateValue {
            it.copy(loadingVisible = true)
        }

        prepareLoanTransferOrder
                .prepare(
                        transactionCode = loan.agreementNo,
                        loanId = loan.productId,
                        fromProductId = account.accountId,
                        amount = selectRepaymentAmount(loan, data.repaymentMode),
                        date = data.transactionUtilDate,
                        instantOperation = data.blockFunds,
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            viewEventSource.value = ViewEvent.RepayError(it)
                            viewStateData.updateValue { state ->
                                state.copy(loadingVisible = false)
                            }
                        },
                        onSuccess = {
                            viewEventSource.value = ViewEvent.GoToInstallmentRepaymentSummary(
                                    result = it,
                                    loan = loan,
                                    account = account,
                            )
                            viewStateData.updateValue { state ->
                                state.copy(loadingVisible = false)
                            }
                        }
                )
                .addTo(disposables)
    }

    fun onRepaymentAndArrearsClick() {
        viewStateData.updateValue {
            // The amount depends on the mode, so the conversion is refreshed after each mode
            // change.
            it.copy(repaymentMode = LoanInstallmentRepaymentMode.REPAYMENT_AND_ARREARS)
        }
        getCrossCurrencyAmountIfRepaymentInForeignCurrency()
    }

    fun onRepaymentClick() {
        viewStateData.updateValue {
            it.copy(repaymentMode = LoanInstallmentRepaymentMode.REPAYMENT)
        }
        getCrossCurrencyAmountIfRepaymentInForeignCurrency()
    }
    /**
     * Defaults describe an empty screen; transactionDate defaults to the day the state object is
     * created.
     */
    data class ViewState(

            val loadingVisible: Boolean = false,

            val errorVisible: Boolean = false,

            val loan: Loan? = null,

            val account: AccountData? = null,

            val transactionDate: LocalDate = LocalDate.now(),

            val blockFunds: Boolean = false,

            val repaymentMode: LoanInstallmentRepaymentMode = LoanInstallmentRepaymentMode.REPAYMENT,

            val currencyLoadingVisible: Boolean = false,

            private val crossCurrencyAmount: CrossCurrencyAmount? = null,

            ) {
        /**
         * True whenever the two codes differ, including when only one side is null; false when
         * both are null, e.g. before loading.
         */
        private val isCrossCurrency get() = loan?.currencyCode != account?.currencyCode

        val arrearsVisible: Boolean get() = loan?.hasArrears() ?: false
        /**
         * Re-evaluated against the current day on each read, so the result can change if the
         * screen stays open past midnight.
         */
        val blockFundsVisible: Boolean get() = transactionDate.isAfter(LocalDate.now())
        /**
         * The calendar is locked for cross-currency repayments, which matches onAccountChosen
         * forcing today's date.
         */
        val calendarEnabled: Boolean get() = !isCrossCurrency
        val crossCurrencyConvertedAmount: Amount? get() = crossCurrencyAmount?.amount
        /**
         * Formats the rate with the loan currency first and the account currency second; null
         * until a conversion succeeds.
         */
        val crossCurrencyExchangeRateText: String?
            get() = crossCurrencyAmount?.let {
                Formatter.formatExchangeRate(
                        it.exchangeRate,
                        loan?.currencyCode,
                        account?.currencyCode,
                )
            }

        val currencyContainerVisible: Boolean get() = isCrossCurrency
        /**
         * Stays true until a conversion finishes, successfully or with an error.
         */
        val currencyContentContainerInvisible: Boolean get() = currencyLoadingVisible
        /**
         * Both must be present; the error state and the loading state leave them null.
         */
        val mainViewVisible: Boolean get() = loan != null && account != null
        /**
         * Exactly one of the two radio flags is true, since each compares the single repaymentMode
         * field.
         */
        val radioButtonRepaymentAndArrearsChecked: Boolean get() = repaymentMode == LoanInstallmentRepaymentMode.REPAYMENT_AND_ARREARS
        val radioButtonRepaymentChecked: Boolean get() = repaymentMode == LoanInstallmentRepaymentMode.REPAYMENT
        /**
         * The same date as transactionDate, as a java.util.Date, which is the form the
         * payment-preparation call accepts.
         */
        val transactionUtilDate: Date get() = transactionDate.toDate()

    }

    /**
     * One-off signals to the screen, emitted through viewEventSource rather than kept in
     * ViewState.
     */
    sealed interface ViewEvent {

        data class RepayError(val throwable: Throwable) : ViewEvent

        data class GoToChooseAccounts(val accounts: ArrayList<Account>) : ViewEvent

        /**
         * Carries the prepared order together with the loan and account used, so the summary
         * screen does not need to fetch them again.
         */
        data class GoToInstallmentRepaymentSummary(val result: PrepareTransferOrderResult, val loan: Loan, val account: AccountData) :
                ViewEvent

        data class ShowViolationsMessage(val message: String) : ViewEvent

    }

}
