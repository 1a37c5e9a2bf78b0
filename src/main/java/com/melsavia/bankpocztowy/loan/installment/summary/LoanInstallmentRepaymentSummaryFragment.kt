/*
 * Shows the summary of a loan installment repayment order and sends the entered PIN to the view
 * model for confirmation. The same loan, account, order and response from navArgs fill the static
 * text fields and are also passed as the view model's parameters. View state controls a progress
 * overlay and the PIN field error. View events either navigate to the result screen, with
 * isSuccess set to true or false, or show an error dialog through ErrorHandler. Observers are tied
 * to viewLifecycleOwner, so they stop with the view rather than the fragment.
 */
package com.melsavia.bankpocztowy.loan.installment.summary

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.ChargeDetailsBinding as FragmentLoanInstallmentRepaymentSummaryBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.loan.installment.summary.LoanInstallmentRepaymentSummaryViewModel.ViewEvent
import com.melsavia.bankpocztowy.loan.installment.summary.LoanInstallmentRepaymentSummaryViewModel.ViewState
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanInstallmentRepaymentSummaryFragment : BaseFragmentKt(R.layout.fragment_loan_installment_repayment_summary) {

    private val binding by FragmentViewBindingProperty(FragmentLoanInstallmentRepaymentSummaryBinding::bind)
    private val navArgs: LoanInstallmentRepaymentSummaryFragmentArgs by navArgs()

    /**
     * Koin passes these parameters by position, so the order loan, account, order, response must
     * match what the view model definition expects.
     */
    private val viewModel: LoanInstallmentRepaymentSummaryViewModel by viewModel {
        parametersOf(
            navArgs.loan,
            navArgs.account,
            navArgs.result.order,
            navArgs.result.response
        )
    }

    private val errorDialogs: ErrorHandler by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Static fields and the confirm listener are set before the observers are attached, and
        // the data comes only from navArgs, never from later state.
        binding.bindInitialData()
        viewModel.viewState.observe(viewLifecycleOwner) { binding.renderViewState(it) }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.RepayResultSuccessReceived -> {
                // Both outcomes use the same action with the event's loan, account and amount, and
                // only isSuccess tells them apart.
                findNavController().navigate(
                    LoanInstallmentRepaymentSummaryFragmentDirections.toAction(
                        loan = event.loan,
                        account = event.account,
                        orderAmount = event.orderAmount,
                        isSuccess = true
                    )
                )
            }
            is ViewEvent.RepayResultErrorReceived -> {
                findNavController().navigate(
                    LoanInstallmentRepaymentSummaryFragmentDirections.toAction(
                        loan = event.loan,
                        account = event.account,
                        orderAmount = event.orderAmount,
                        isSuccess = false
                    )
                )
            }
            is ViewEvent.RepayErrorOccurred -> {
                // An exception does not navigate. The summary stays open with its confirm button
                // still wired.
                errorDialogs.showError(requireContext(), event.throwable)
            }
        }
    }

    private fun FragmentLoanInstallmentRepaymentSummaryBinding.bindInitialData() {
        fromAccountNameText.text = navArgs.account.name
        fromNrbText.text = Formatter.formatAccountNumber(navArgs.account.number)
        // Missing funds show as empty text instead of failing. Capital left and estimated charges
        // below are handled the same way.
        fromAccountAmountText.text = navArgs.account.funds?.formatWithCurrency() ?: ""
        toAccountNameText.text = navArgs.loan.name
        toAccountNumberText.text = Formatter.formatAccountNumber(navArgs.loan.nrb)
        toAccountAmountText.text = navArgs.loan.capitalLeft?.formatWithCurrency() ?: ""
        estimatedRealizationDateText.text = DateFormatter.formatDMY(navArgs.result.response.estimatedRealizationDate)
        createdDateText.text = DateFormatter.formatDMY(navArgs.result.response.createdDate)
        chargeDateText.text = DateFormatter.formatDMY(navArgs.result.response.chargeDate)
        loanInstallmentDetailsAmountText.text = navArgs.result.order.amount.formatWithCurrency()
        estimatedChargesText.text = navArgs.result.response.estimatedCharges?.formatWithCurrency() ?: ""

        confirmationLayout.confirmButton.setOnClickListener {
            // The PIN is read from the field at click time. Any rejection comes back as
            // pinErrorRes in the view state.
            viewModel.onConfirmClick(confirmationLayout.pinEditText.password)
        }
    }

    private fun FragmentLoanInstallmentRepaymentSummaryBinding.renderViewState(state: ViewState) {
        progressLayout.progressContainer.isVisible = state.isLoadingVisible
        // A null pinErrorRes passes null to setError, which clears an error shown earlier.
        confirmationLayout.pinEditText.setError(state.pinErrorRes?.let { getString(it) })
    }
}
