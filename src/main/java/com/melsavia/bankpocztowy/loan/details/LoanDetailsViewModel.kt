/*
 * Loads one loan together with whether the user holds any account, and exposes the combined result
 * as a Loading, Success or Error state. It also turns user taps into one-shot navigation events.
 * Loading starts from init and can be re-run through loadData. The navigation methods read the
 * loan from the current Success state, so they should only be called once that state has arrived.
 */
package com.melsavia.bankpocztowy.loan.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import loan.hasArrears
import app.loans.LoanByIdUseCase
import app.rx.addTo
import timber.log.Timber

class LoanDetailsViewModel(
    private val loanId: String,
    private val getLoanDetails: LoanByIdUseCase,
    private val fetchAccounts: AccountFetcher
) : BaseViewModel() {

    interface ViewState {
        object Loading : ViewState
        /**
         * payAvailable is true when the account list had at least one entry. The derived flags are
         * recomputed on each read, so the payments module check reflects the moment it is read.
         */
        data class Success(val loan: Loan, val payAvailable: Boolean) : ViewState {
            val arrearsWarningVisible get() = loan.hasArrears()
            val disablePaymentsMenuItem get() = ModuleAccess.isDisabled(Module.PAYMENTS)
            /**
             * A null features list counts as having no offer link, which hides the menu item.
             */
            val modifyLoanMenuItemVisible
                get() = loan.features?.contains(AttributeFeature.OFFER_LINK) ?: false
        }

        data class Error(val throwable: Throwable) : ViewState
    }

    sealed interface ViewEvent {
        object NoNavigation : ViewEvent
        object GoToPayments : ViewEvent
        data class GoToModifyLoan(val loan: Loan) : ViewEvent
        data class GoToRepaymentHistory(val loan: Loan) : ViewEvent
        data class GoToModifyName(val loan: Loan) : ViewEvent
        data class GoToInstallmentRepayment(val loanId: String) : ViewEvent
        data class GoToRepaymentSchedule(val loan: Loan) : ViewEvent
    }

    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState = mutableViewState as LiveData<ViewState>

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent = mutableViewEvent as LiveData<ViewEvent>

    init {
        loadData()
    }

    private fun ViewState.isPayAvailable(): Boolean {
        return (this as? ViewState.Success)?.payAvailable == true
    }

    /**
     * Throws ClassCastException when the state is Loading or Error, so callers depend on a loaded
     * loan.
     */
    private fun getSuccessState(): ViewState.Success {
        return mutableViewState.value as ViewState.Success
    }

    fun loadData() {
        // Both sources run and are paired. A failed loan Result becomes Error inside zip, while an
        // error thrown by either Single is logged and also mapped to Error by onErrorReturn.
        // Loading is emitted first, so a reload shows Loading again before the new result.
        Single.zip(
            getLoanDetails.getLoan(loanId),
            fetchAccounts.fetchAccountsOfTypes(AccountRepository.FetchAccountLevel.LIST)
                // paying is possible only when the user has at least one account
                .map { it.isNotEmpty() }
        ) { result, payAvailable ->
            result.fold(
                onSuccess = {
                    ViewState.Success(it, payAvailable)
                },
                onFailure = {
                    ViewState.Error(it)
                })
        }
            .startWith(Single.just<ViewState>(ViewState.Loading))
            .doOnError(Timber::e)
            .onErrorReturn { ViewState.Error(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = mutableViewState::setValue)
            .addTo(disposables)
    }

    fun goToRepaymentHistory() {
        mutableViewEvent.value = ViewEvent.GoToRepaymentHistory(getSuccessState().loan)
    }

    fun goToModifyLoan() {
        mutableViewEvent.value = ViewEvent.GoToModifyLoan(getSuccessState().loan)
    }

    fun goToModifyName() {
        mutableViewEvent.value = ViewEvent.GoToModifyName(getSuccessState().loan)
    }

    fun onPayClick() {
        mutableViewEvent.value = when {
            ModuleAccess.isDisabled(Module.PAYMENTS) -> ViewEvent.GoToPayments
            // The module check comes first. Otherwise payment needs a Success state with
            // payAvailable; for example, Success with no accounts gives NoNavigation.
            mutableViewState.value?.isPayAvailable() == true -> {
                // Navigates with the loan's productId rather than the loanId this view model was
                // built with.
                ViewEvent.GoToInstallmentRepayment(getSuccessState().loan.productId)
            }
            else -> ViewEvent.NoNavigation
        }
    }

    fun goToRepaymentSchedule() {
        mutableViewEvent.value = ViewEvent.GoToRepaymentSchedule(getSuccessState().loan)
    }
}
