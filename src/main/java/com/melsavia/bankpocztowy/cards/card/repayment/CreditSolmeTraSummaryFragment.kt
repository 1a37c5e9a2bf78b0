/*
 * Shows the summary step of a credit card repayment and sends it. Every state emitted by the
 * shared view model rebinds the whole screen: the target card, the read-only source account, and
 * the amount, title, dates and commission. The confirm button asks the view model to push the
 * repayment. The view model then reports a full or partial repayment as an event, and that event
 * opens the result screen.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.RepaymentTransferDetailsBinding as FragmentTransferCreditSolmeTraSummaryBinding
import com.melsavia.bankpocztowy.cards.card.repayment.CreditSolmeTraState as RepaymentViewState
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R

class CreditSolmeTraSummaryFragment : BaseFragmentKt(R.layout.fragment_transfer_credit_card_repayment_summary) {

    private val binding: FragmentTransferCreditSolmeTraSummaryBinding by FragmentViewBindingProperty(
        FragmentTransferCreditSolmeTraSummaryBinding::bind
    )

    // Shared with the hosting activity, so the earlier repayment steps see the same state
    private val viewModel: CreditSolmeTraViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fromAccountCard.arrowRight.visibility = View.GONE

        // Tied to the view lifecycle, so the callback goes away with the view. Back simply pops
        // this destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Each emission rebinds all fields and sets the click listener again. setOnClickListener
        // replaces the previous listener, so confirm never stacks duplicate calls.
        viewModel.viewState.observe(viewLifecycleOwner) { state: RepaymentViewState ->
            updateLoader(state)
            with(binding) {
                bindCard(this, state)
                fillAccount(this, state)
                bindPaymentDetails(this, state)
                bindClickListeners(this)
            }
        }

        // A full repayment passes partial = false to the result screen, and a partial one passes
        // true.
        viewModel.viewEvent.addObserver(viewLifecycleOwner) { event ->
            when (event) {
                is LoanRepaymentFull -> {
                    navigateToConfirmation(false)
                }
                is LoanRepaymentPartial -> {
                    navigateToConfirmation(true)
                }
            }
        }
    }

    private fun bindClickListeners(binding: FragmentTransferCreditSolmeTraSummaryBinding) {
        with(binding) {
            confirmButton.setOnClickListener {
                viewModel.pushRepayment()
            }
        }
    }

    private fun fillAccount(binding: FragmentTransferCreditSolmeTraSummaryBinding, state: RepaymentViewState) {
        with(binding.fromAccountCard) {
            arrowRight.visibility = View.GONE
            // The `!!` throws if no source account was chosen. Later reads of chosenAccount in
            // this block rely on that check. funds must also be non-null.
            fromAccountName.text = state.chosenAccount!!.name
            fromNrbText.text = FinanceFormat.createNrbFormat()
                .format(state.chosenAccount.number)
            fromAccountAmountText.text = state.chosenAccount.funds!!.formatWithCurrency()
            // The row is not clickable here, because the account can't be changed on the summary.
            root.isClickable = false
        }
    }

    private fun updateLoader(state: RepaymentViewState) {
        if (state.loaderVisible) showLoader()
        else removeLoader()
    }

    private fun bindCard(binding: FragmentTransferCreditSolmeTraSummaryBinding, state: RepaymentViewState) {
        with(binding) {
            cardName.text = state.card.name
            cardAccountNumber.text = FinanceFormat.createNrbFormat()
                .format(state.card.accountNumber)
        }
    }

    private fun bindPaymentDetails(
        binding: FragmentTransferCreditSolmeTraSummaryBinding,
        state: RepaymentViewState
    ) {
        with(binding) {
            // The amount and the repayment response must be non-null before any state reaches this
            // screen, or binding throws.
            repaymentAmount.details.text = state.paymentAmount!!.formatWithCurrency()
            repaymentTransferTitle.details.text = state.paymentTitle
            // The delivery date from the response fills both this field and the commission date.
            // The indicative date comes from the state's own paymentDate.
            repaymentTransferDate.details.text = DateFormatter.formatDMY(state.repaymentResponseData!!.deliveryDate)
            repaymentTransferIndicativeDate.details.text = DateFormatter.formatDMY(state.paymentDate)
            repaymentTransferCommission.details.text =
                state.repaymentResponseData.commission.formatWithCurrency()
            repaymentTransferCommissionDate.details.text = DateFormatter.formatDMY(state.repaymentResponseData.deliveryDate)
            repaymentTransferIndicativeDate
                .icon
                .setOnClickListener {
                    showInfoDialog()
                }
        }
    }

    /**
     * Reads the current state directly, so it needs a value with a chosen account. Only that
     * account's id goes to the result screen, along with the card and the partial flag.
     */
    private fun navigateToConfirmation(partial: Boolean) {
        findNavController().navigate(
            CreditSolmeTraSummaryDirections
                .toSolmeTraResult(viewModel.card, partial, viewModel.viewState.value!!.chosenAccount!!.accountId)
        )
    }

    /**
     * The dialog has only a content view and no buttons. It closes through the default cancel
     * behaviour.
     */
    private fun showInfoDialog() {
        AlertDialog.Builder(requireContext())
            .setView(R.layout.view_card_repayment_dialog_content)
            .show()
    }
}
