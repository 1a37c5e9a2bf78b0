/*
 * Drives the loan repayment details screen. It loads the loan and the user's account list
 * together, publishes a loading, success or error state, and turns the repayment click into a
 * navigation event. Loading starts in init and again on each reload, and every run emits a loading
 * state first. Each subscription is added to the base class's disposables. The click navigates
 * only after a successful account fetch has found at least one account.
 */
package com.melsavia.bankpocztowy.loan.repayment.details

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import io.reactivex.rxjava3.functions.BiFunction
import app.loans.LoanByIdUseCase
import app.loan.hasPositiveCapitalLeft

class LoanRepaymentDetailsViewModel(
    private val loanId: String,
    private val installment: InstallmentData,
    private val fetchAccounts: AccountFetcher,
    private val getLoanDetails: LoanByIdUseCase,
) : BaseViewModel() {

    private val mutableViewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.ViewStateLoading)

    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent: SingleLiveEvent<ViewEvent> = SingleLiveEvent()

    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    // Set once the account list is loaded; repayment needs an account to pay from.
    private var hasAccounts: Boolean = false

    init {
        loadData()
    }

    fun onRepaymentClick() {
        // hasAccounts stays false until the account fetch succeeds, so a click during loading or
        // after a failed fetch yields NoNavigation.
        mutableViewEvent.value = if (hasAccounts) {
            ViewEvent.GoToInstallmentRepayment(loanId)
        } else {
            ViewEvent.NoNavigation
        }
    }

    private fun loadData() {
        // zip waits for both calls. The account list only feeds hasAccounts, while the state is
        // built from the loan result alone. If either source fails, the zip function is skipped
        // and the error becomes an Error state further down the chain.
        Single.zip(
            getLoanDetails.getLoan(loanId),
            fetchAccounts.fetchAccounts(AccountRepository.FetchAccountLevel.LIST).doOnSuccess { accounts ->
                hasAccounts = !accounts.isEmpty()
            },
            BiFunction { loan, _ ->
                when (val exception: Throwable? = loan.exceptionOrNull()) {
                    // The loan comes back as a Result, so a failure carried inside it becomes an
                    // Error state directly, never reaching the Rx error path or the Timber
                    // logging.
                    null -> ViewState.Success(installment, loan.getOrThrow())
                    else -> ViewState.Error(exception)
                }
            }
        )
            .startWith(Single.just(ViewState.ViewStateLoading))
            .doOnError { Timber.e(it) }
            .onErrorReturn(ViewState::Error)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onNext = mutableViewState::setValue)
            .also { it.addTo(disposables) }
    }

    fun reload() {
        loadData()
    }

    sealed interface ViewState {
        object ViewStateLoading : ViewState
        data class Success(
            val installment: InstallmentData,
            val loan: Loan,
        ) : ViewState {
            /**
             * The repayment button is shown only while the loan still has capital left,
             * independently of whether any accounts were found.
             */
            val repaymentButtonVisible: Boolean get() = loan.hasPositiveCapitalLeft()
        }

        data class Error(
            val throwable: Throwable,
        ) : ViewState
    }

    sealed interface ViewEvent {
        object NoNavigation : ViewEvent
        data class GoToInstallmentRepayment(
            val loanId: String,
        ) : ViewEvent
    }
}
