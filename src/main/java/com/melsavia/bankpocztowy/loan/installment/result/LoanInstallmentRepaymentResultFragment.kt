/*
 * Shows the outcome screen after a loan installment repayment and turns user actions into
 * navigation. Confirm clicks and back presses go to the view model, which answers through an
 * observable view state and a stream of one-off events. The state fills the icon, the button label
 * and the formatted info text. Each event becomes a back-stack pop, a fragment result plus pop,
 * finishing the activity, or opening the loans list.
 */
package com.melsavia.bankpocztowy.loan.installment.result

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.ConfirmRepaymentBinding as FragmentLoanInstallmentRepaymentResultBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.Formatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanInstallmentRepaymentResultFragment :
        BaseFragmentKt(R.layout.fragment_loan_installment_repayment_result) {
    private val binding by FragmentViewBindingProperty(FragmentLoanInstallmentRepaymentResultBinding::bind)

    private val args by navArgs<LoanInstallmentRepaymentResultFragmentArgs>()

    /**
     * The navigation arguments are read only when the view model is first requested, here in
     * onViewCreated. They are handed to its factory positionally, in the order loan, account,
     * order amount, success flag.
     */
    private val viewModel: LoanInstallmentConfirmationViewModel by viewModel {
        parametersOf(args.loan, args.account, args.orderAmount, args.isSuccess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupConfirmButton(binding)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment stays on the back stack.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            setConfirmationViewState(binding, state)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
        // Back presses are handed to the view model together with the current graph id
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onGraphClicked(findNavController().graph.id)
        }
    }

    private fun setupConfirmButton(binding: FragmentLoanInstallmentRepaymentResultBinding) {
        binding.confirmRepaymentButton.setOnClickListener {
            viewModel.onConfirmClicked()
        }
    }

    private fun setConfirmationViewState(
            binding: FragmentLoanInstallmentRepaymentResultBinding,
            state: LoanInstallmentConfirmationViewModel.ViewState
    ) {
        binding.iconView.setImageResource(state.confirmationDrawableRes)
        binding.confirmRepaymentButton.setText(state.confirmationButtonTextRes)
        // The format arguments for the info text come from the view model at render time, not from
        // the state object, and the list is spread into the formatter's vararg.
        binding.upperInfoTextView.text = Formatter.formatResourceHtml(
                requireContext(),
                state.infoTextRes,
                *viewModel.getInfoTextArgs().toTypedArray()
        )
    }

    private fun onViewEvent(viewEvent: LoanInstallmentConfirmationViewModel.ConfirmationViewEvent) {
        when (viewEvent) {
            LoanInstallmentConfirmationViewModel.ConfirmationViewEvent.NoneEvent -> {
                // Returns to the repayment form and keeps it on the stack, because inclusive is
                // false.
                findNavController().popBackStack(R.id.loanInstallmentRepaymentFragment, false)
            }
            is LoanInstallmentConfirmationViewModel.ConfirmationViewEvent.OpenScheduleEvent -> {
                // The empty bundle only signals completion under this key. It is set before
                // popping, so a listener on a destination lower in the stack receives it when that
                // destination is shown again.
                setFragmentResult("REPAYMENT_RESULT_KEY", Bundle())
                val navController = findNavController()
                // Unwinds to the start destination of the current graph and leaves that
                // destination on the stack.
                navController.popBackStack(navController.graph.startDestinationId, false)
            }
            LoanInstallmentConfirmationViewModel.ConfirmationViewEvent.OpenGraphEvent -> {
                // Closes the whole hosting activity, not just this fragment.
                requireActivity().finish()
            }
            LoanInstallmentConfirmationViewModel.ConfirmationViewEvent.ConfirmPinEvent -> {
                // Opens the main screen on the loans list; nothing here finishes this fragment or
                // its activity.
                MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.LOANS_LIST)
            }
            else -> {}
        }
    }
}
