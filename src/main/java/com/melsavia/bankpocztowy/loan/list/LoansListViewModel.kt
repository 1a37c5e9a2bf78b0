/*
 * Drives the loan list screen and starts loading as soon as it is constructed. It fetches loans
 * and accounts together and publishes the outcome as a ViewState. User actions become one-shot
 * ViewEvents. Both fetches run on the io scheduler, and results are handled on the main thread, so
 * the state and the noLoans flag are only written there. goToRepayment reads that flag and the
 * payments module access, so its result depends on the last successful load.
 */
package com.melsavia.bankpocztowy.loan.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.loan.LoansMode
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers
import app.loans.LoansUseCase
import timber.log.Timber

class LoansListViewModel(
    private val mode: LoansMode,
    private val fetchAccounts: AccountFetcher,
    private val getLoans: LoansUseCase
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData(ViewState())
    /**
     * This is set from the account check, not the loan list. It is true when the LIST-level
     * account fetch returned no accounts, and it stays false until a load succeeds.
     */
    private var noLoans = false

    /**
     * This is evaluated on each read, so it reflects module access at the moment of the call.
     */
    val paymentsModuleEnabled get() = !ModuleAccess.isDisabled(Module.PAYMENTS)

    val viewState = mutableViewState as LiveData<ViewState>
    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent = mutableViewEvent as LiveData<ViewEvent>

    init {
        // ViewState already defaults to loadingVisible = true, so the first emission shows loading
        // before this call runs.
        loadData()
    }

    fun goToHistory(loan: Loan) {
        mutableViewEvent.value = ViewEvent.GoToHistory(loan)
    }

    fun goToLoanDetails(loan: Loan) {
        mutableViewEvent.value = ViewEvent.GoToLoanDetails(loan.productId)
    }

    fun goBack() {
        mutableViewEvent.value = ViewEvent.GoBack
    }

    fun goToModifyName(loan: Loan) {
        mutableViewEvent.value = ViewEvent.GoToModifyName(loan)
    }

    fun goToSchedule(loan: Loan) {
        mutableViewEvent.value = ViewEvent.GoToSchedule(loan)
    }

    fun loadData() {
        // On a retry this shows loading again, while the old errorVisible value stays until the
        // result arrives.
        mutableViewState.updateValue { it.copy(loadingVisible = true) }
        // zipWith emits only after both sources succeed. An error from either source goes to
        // onError, and so does a failed Result from loadLoans.
        getLoans.loadLoans()
            // Pairs the loans result with whether the account list is empty
            .zipWith(
                fetchAccounts.fetchAccountsOfTypes(AccountRepository.FetchAccountLevel.LIST)
                    .map { it.isEmpty() }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onError,
                onSuccess = { (result, noAccounts) ->
                    result
                        .onSuccess { onSuccess(it, noAccounts) }
                        .onFailure { onError(it) }
                }
            ).addTo(disposables)
    }

    fun goToRepayment(loan: Loan) {
        // The order of these checks matters. For example, with payments disabled and noLoans true,
        // the event is ShowPaymentsUnavailable, not GoToNoLoans.
        mutableViewEvent.value = when {
            paymentsModuleEnabled.not() -> ViewEvent.ShowPaymentsUnavailable
            noLoans -> ViewEvent.GoToNoLoans
            else -> ViewEvent.GoToRepayment(
                loan.productId,
                (mode as? LoansMode.RepaymentShortcut)?.accountFrom?.nrb
            )
        }
    }

    private fun onError(e: Throwable) {
        Timber.e(e)
        // Clearing the loans keeps both the list and the empty view hidden, so only the error
        // shows.
        mutableViewState.updateValue { it.copy(loadingVisible = false, loans = emptyList(), errorVisible = true) }
    }

    private fun onSuccess(loans: List<Loan>, noLoansAvailable: Boolean) {
        noLoans = noLoansAvailable
        mutableViewState.updateValue { it.copy(loadingVisible = false, loans = loans, errorVisible = false) }
        // In RepaymentShortcut mode with exactly one loan, a repayment-related event fires right
        // after the state update. With zero loans or several, the user picks from the list.
        if (mode is LoansMode.RepaymentShortcut && loans.size == 1) {
            goToRepayment(loans.first())
        }
    }

    sealed interface ViewEvent {
        data class GoToHistory(val loan: Loan) : ViewEvent
        data class GoToLoanDetails(val loanId: String) : ViewEvent
        data class GoToRepayment(val loanId: String, val fromAccountNrb: String?) : ViewEvent
        data class GoToModifyName(val loan: Loan) : ViewEvent
        data class GoToSchedule(val loan: Loan) : ViewEvent
        object GoBack : ViewEvent
        object GoToNoLoans : ViewEvent
        object ShowPaymentsUnavailable : ViewEvent
    }

    data class ViewState(
        val loadingVisible: Boolean = true,
        val loans: List<Loan> = emptyList(),
        val errorVisible: Boolean = false
    ) {
        /**
         * While loading or on error, both flags are false. Otherwise exactly one is true, chosen
         * by whether the loans list is empty.
         */
        val noLoansVisible get() = loadingVisible.not() && errorVisible.not() && loans.isEmpty()
        val loansListVisible get() = loadingVisible.not() && errorVisible.not() && loans.isNotEmpty()
    }
}
