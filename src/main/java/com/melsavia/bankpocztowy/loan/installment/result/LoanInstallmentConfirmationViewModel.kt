/*
 * Drives the confirmation screen shown after a loan installment repayment. It picks the button
 * text, icon and info text once from isPositive and turns clicks into view events. ViewState is
 * fixed when the object is built, while viewEvent carries navigation requests. When isPositive is
 * false, every click emits NoneEvent instead of a navigation event. getInfoTextArgs supplies the
 * loan name, account name and formatted amount as arguments for the info text.
 */
package com.melsavia.bankpocztowy.loan.installment.result

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import pl.envelobank.aplikacja.R

internal class LoanInstallmentConfirmationViewModel(
    private val loan: Loan,
    private val account: AccountData,
    private val orderAmount: Amount,
    private val isPositive: Boolean
) : BaseViewModel() {

    data class ViewState(
        @StringRes val confirmationButtonTextRes: Int,
        @DrawableRes val confirmationDrawableRes: Int,
        @StringRes val infoTextRes: Int
    )

    /**
     * The state is set only in this initializer, and isPositive is an immutable constructor value,
     * so the screen's look never changes afterwards.
     */
    private val _viewState = MutableLiveData(
        if (isPositive) {
            ViewState(
                R.string.loan_repayment_installment_confirmation_btn_positive,
                R.drawable.ic_accept,
                R.string.loan_repayment_installment_confirmation_positive
            )
        } else {
            ViewState(
                R.string.loan_repayment_installment_confirmation_btn_negative,
                R.drawable.ic_confirmation_negative,
                R.string.loan_repayment_installment_confirmation_negative
            )
        }
    )
    val viewState: LiveData<ViewState> = _viewState

    /**
     * NoneEvent is what both click handlers emit in the negative case, so observers still receive
     * an event but have nothing to open.
     */
    sealed interface ConfirmationViewEvent {
        object NoneEvent : ConfirmationViewEvent
        object OpenGraphEvent : ConfirmationViewEvent
        object OpenScheduleEvent : ConfirmationViewEvent
        object ConfirmPinEvent : ConfirmationViewEvent
    }

    private val _viewEvent = SingleLiveEvent<ConfirmationViewEvent>()
    val viewEvent: LiveData<ConfirmationViewEvent> = _viewEvent

    /**
     * The arguments come in a fixed order of loan name, account name, then amount with currency.
     */
    fun getInfoTextArgs(): List<String> {
        return listOf(
            loan.name,
            account.name,
            orderAmount.formatWithCurrency()
        )
    }


    /**
     * One handler serves two views: an id equal to R.id.loan_repayment_graph opens the graph, and
     * any other id opens the schedule.
     */
    fun onGraphClicked(viewId: Int) {
        if (isPositive) {
            _viewEvent.value = if (viewId == R.id.loan_repayment_graph) {
                ConfirmationViewEvent.OpenGraphEvent
            } else {
                ConfirmationViewEvent.OpenScheduleEvent
            }
        } else {
            _viewEvent.value = ConfirmationViewEvent.NoneEvent
        }
    }

    /**
     * Only the positive variant moves on to PIN confirmation.
     */
    fun onConfirmClicked() {
        if (isPositive) {
            _viewEvent.value = ConfirmationViewEvent.ConfirmPinEvent
        } else {
            _viewEvent.value = ConfirmationViewEvent.NoneEvent
        }
    }
}
