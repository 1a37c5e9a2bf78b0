/*
 * Holds the screen state for one loan's repayment schedule: an immutable ViewState exposed through
 * LiveData, plus navigation ViewEvents. getSchedule runs the schedule loader on the io scheduler
 * and writes the result or the error flag on the main thread. getVacationSuspensionDescription
 * reads a message from a dictionary, getMoreItems asks for the next items near the end of the
 * list, and openInstallmentDetails emits a navigation event. Every update copies the current
 * state, so fields set by one request survive the others.
 */
package com.melsavia.bankpocztowy.loan.repayment.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import app.loan.schedule.LoanRepaymentScheduleLoader
import app.loan.schedule.LoanRepaymentScheduleMoreLoader
import app.loan.schedule.LoanScheduleItem
import app.rx.addTo
import timber.log.Timber

class LoanRepaymentScheduleViewModel(
    private val loan: Loan,
    private val observeRepaymentSchedule: LoanRepaymentScheduleLoader,
    private val getMoreRepaymentScheduleItems: LoanRepaymentScheduleMoreLoader,
    private val dictionaryService: DictionaryService,
) : BaseViewModel() {

    /**
     * The initial state takes its name and number from the loan and shows loading by default; the
     * requireNotNull calls below depend on this value never being set to null.
     */
    private val _viewState = MutableLiveData(
        ViewState(
            loanName = loan.name,
            loanNrb = loan.nrb
        )
    )
    val viewState: LiveData<LoanRepaymentScheduleViewModel.ViewState> = _viewState

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    fun getSchedule() {
        // Clearing disposables first drops every subscription added earlier, including pending
        // description and load-more requests, so a repeated call leaves only the new schedule
        // subscription.
        disposables.clear()
        observeRepaymentSchedule.getLoanRepaymentSchedule(loan.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is shown as soon as the subscription starts, before any data arrives.
                _viewState.value = requireNotNull(_viewState.value).copy(
                    isLoadingVisible = true
                )
            }
            .subscribe(
                { data ->
                    _viewState.value = requireNotNull(_viewState.value).copy(
                        isVacationSuspension = data.isVacationSuspension,
                        interestRate = data.interestRate,
                        installmentsLeft = data.installmentsLeft,
                        scheduleList = data.scheduleItems,
                        isLoadingVisible = false,
                        isErrorVisible = false
                    )
                },
                { exception ->
                    Timber.e(exception)
                    // On error only the two flags change, so any schedule list already shown stays
                    // in the state.
                    _viewState.value =
                        requireNotNull(_viewState.value).copy(isErrorVisible = true, isLoadingVisible = false)
                }
            )
            .addTo(disposables)
    }

    fun getVacationSuspensionDescription() {
        dictionaryService.requestDictionary(DictionaryName.LOAN_TYPE_MORTGAGE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing LOAN_VACATION_MESSAGE entry yields a null description, which the
                // renderer ignores.
                it["LOAN_VACATION_MESSAGE"].let { text ->
                    _viewState.value = requireNotNull(_viewState.value).copy(
                        vacationSuspensionDescription = text?.value
                    )
                }
            }, { exception ->
                Timber.e(exception)
            })
            .addTo(disposables)
    }

    // Requests the next items once the list is scrolled close to its end
    fun getMoreItems(position: Int) {
        val state = viewState.value!!
        // With 20 items, positions 13 and above trigger a request; with 7 or fewer items every
        // position does, because the threshold is zero or below. Each qualifying call subscribes
        // again, and this method stores no result and only logs errors.
        if (position >= state.scheduleList.size - 7)
            getMoreRepaymentScheduleItems.loadMore()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                    }
                )
                .addTo(disposables)
    }

    fun openInstallmentDetails(installment: InstallmentData) {
        // The loan's productId is sent as loanId together with the tapped installment.
        mutableViewEvent.value =
            ViewEvent.GoToInstallmentDetails(loan.productId, installment)
    }

    /**
     * Defaults describe the state before the first load: not in vacation mode, zero interest,
     * empty list, loading shown.
     */
    data class ViewState(
        val isVacationSuspension: Boolean = false,
        val vacationSuspensionDescription: String? = null,
        val loanName: String,
        val loanNrb: String,
        val interestRate: BigDecimal = BigDecimal.ZERO,
        val installmentsLeft: String = "",
        val scheduleList: List<LoanScheduleItem> = listOf(),
        val isLoadingVisible: Boolean = true,
        val isErrorVisible: Boolean = false
    )

    companion object

    sealed interface ViewEvent {
        data class GoToInstallmentDetails(
            val loanId: String,
            val installment: InstallmentData
        ) : ViewEvent
    }

}
