/*
 * Shows one loan repayment operation that arrives through the navigation arguments. The amount,
 * dates, transaction number and title are written once, from the operation the view model holds.
 * The operation type name comes later from a dictionary lookup and is applied through the observed
 * view state. Retry on the error layout restarts that lookup, which takes the screen back through
 * loading.
 */
package com.melsavia.bankpocztowy.loan.history.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.OperationDetailsBinding as FragmentLoanRepaymentHistoryDetailsBinding
import com.melsavia.bankpocztowy.domain.amount.Sign
import com.melsavia.bankpocztowy.domain.amount.formatSignedWithCurrency
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.loan.history.details.LoanRepaymentHistoryDetailsViewModel.ViewState
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanRepaymentHistoryDetailsFragment :
    BaseFragmentKt(R.layout.fragment_loan_repayment_history_details) {

    private val binding: FragmentLoanRepaymentHistoryDetailsBinding by FragmentViewBindingProperty(
        FragmentLoanRepaymentHistoryDetailsBinding::bind
    )

    private val args: LoanRepaymentHistoryDetailsFragmentArgs by navArgs()

    /**
     * The view model gets the navigation argument as its constructor parameter, so the args are
     * read on first access to the view model, which happens in populateDetails.
     */
    private val viewModel: LoanRepaymentHistoryDetailsViewModel by viewModel {
        parametersOf(args.repaymentOperation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateDetails(binding)

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.renderState(state)
        }
    }

    private fun populateDetails(binding: FragmentLoanRepaymentHistoryDetailsBinding) {
        with(binding) {
            errorLayout.errorMessage.setText(R.string.error_unknown_error)
            errorLayout.retryButton.setOnClickListener { onRetryClicked() }

            // Credit operations show the plain amount and debit ones get a minus sign. Any other
            // side leaves the amount text as it is, and a null transaction value clears it.
            when (viewModel.repaymentOperation.side) {
                BookingSide.CREDIT -> {
                    amount.text = viewModel.repaymentOperation.transactionValue
                        ?.formatWithCurrency(signed = false)
                }
                BookingSide.DEBIT -> {
                    amount.text = viewModel.repaymentOperation.transactionValue
                        ?.formatSignedWithCurrency(sign = Sign.MINUS)
                }
                else -> { }
            }
            bookingDate.text = DateFormatter.formatDMY(viewModel.repaymentOperation.bookingDate)
            transactionDate.text = DateFormatter.formatDMY(viewModel.repaymentOperation.transactionDate)
            // A missing operation id or title shows as empty text instead of null.
            transactionNumber.text = viewModel.repaymentOperation.operationId ?: ""
            title.text = viewModel.repaymentOperation.title ?: ""
        }
    }

    /**
     * Each state shows exactly one of the progress, error or main containers. The type text is
     * changed only on success, and a missing name is shown empty.
     */
    private fun FragmentLoanRepaymentHistoryDetailsBinding.renderState(state: ViewState) {
        progressLayout.progressContainer.isVisible = state is ViewState.LoadingState
        errorLayout.dataErrorContainer.isVisible = state is ViewState.ErrorState
        mainContainer.isVisible = state is ViewState.Success
        if (state is ViewState.Success) {
            operationType.text = state.operationType ?: ""
        }
    }

    /**
     * Reloading emits the loading state first, so the progress view replaces the error layout
     * until the lookup finishes.
     */
    private fun onRetryClicked() {
        viewModel.loadDictionary()
    }
}
