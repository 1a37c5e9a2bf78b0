/*
 * Displays the details of a single loan installment and lets the user start repaying it. A
 * Koin-provided view model is built from the navigation arguments. It exposes a view state that
 * `renderState` turns into visibility and text changes, plus one-off view events that
 * `onViewEvent` turns into navigation or a dialog. Listeners are wired once in `setupViews`,
 * before the observers start delivering.
 */
package com.melsavia.bankpocztowy.loan.repayment.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.RepaymentDetailsBinding as FragmentLoanRepaymentDetailsBinding
import com.melsavia.bankpocztowy.domain.amount.format
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanRepaymentDetailsFragment : BaseFragmentKt(R.layout.fragment_loan_repayment_details) {

    private val binding by FragmentViewBindingProperty(FragmentLoanRepaymentDetailsBinding::bind)
    private val navArgs: LoanRepaymentDetailsFragmentArgs by navArgs()
    /**
     * The parameters lambda reads the navigation arguments only when the view model is first
     * created, so the loan id and installment come from the arguments this fragment was opened
     * with.
     */
    private val viewModel: LoanRepaymentDetailsViewModel by viewModel(
        parameters = { parametersOf(navArgs.loanId, navArgs.installment) }
    )

    /**
     * Button taps are only forwarded to the view model; any resulting state change or event comes
     * back through the observers set up in `onViewCreated`.
     */
    private fun setupViews(binding: FragmentLoanRepaymentDetailsBinding) = with(binding) {
        errorLayout.errorMessage.setText(R.string.error_unknown_error)

        errorLayout.retryButton.setOnClickListener {
            viewModel.reload()
        }
        repaymentButton.setOnClickListener {
            viewModel.onRepaymentClick()
        }
    }

    private fun onViewEvent(event: LoanRepaymentDetailsViewModel.ViewEvent) {
        when (event) {
            is LoanRepaymentDetailsViewModel.ViewEvent.GoToInstallmentRepayment -> {
                // Only the loan id is passed on; the other two destination arguments are
                // explicitly null.
                findNavController().navigate(
                    LoanRepaymentDetailsFragmentDirections.toLoanInstallmentRepayment(event.loanId, null, null)
                )
            }
            LoanRepaymentDetailsViewModel.ViewEvent.NoNavigation -> {
                DialogUtils.showOkDialog(
                    requireContext(),
                    R.string.loan_repayment_no_account,
                    R.string.ok_text,
                    null,
                )
            }
        }
    }

    private fun renderState(binding: FragmentLoanRepaymentDetailsBinding, state: LoanRepaymentDetailsViewModel.ViewState) =
        with(binding) {
            // The Loading, Error and Success states each show only their own container (progress,
            // error or scroll view) and hide the other two.
            progressLayout.progressContainer.isVisible =
                state is LoanRepaymentDetailsViewModel.ViewState.ViewStateLoading
            errorLayout.dataErrorContainer.isVisible =
                state is LoanRepaymentDetailsViewModel.ViewState.Error

            // Fields are filled only on Success and are never cleared, so they keep their last
            // values while hidden during a later Loading or Error state.
            if (state is LoanRepaymentDetailsViewModel.ViewState.Success) {
                amount.text = state.installment.amount.formatAmount()
                capital.text = state.installment.capital.formatAmount()
                interest.text = state.installment.interest.formatAmount()
                surcharge.text = state.installment.surcharge.formatAmount()
                insurance.text = state.installment.insurance.formatAmount()
                capitalLeft.text = state.installment.capitalLeft.format(false)
                date.text = DateFormatter.formatDMY(state.installment.date)

                repaymentButton.isVisible = state.repaymentButtonVisible
            }

            scrollView.isVisible =
                state is LoanRepaymentDetailsViewModel.ViewState.Success
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(binding)

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // callbacks never touch a binding from a dead view.
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(binding, it) }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }
}
