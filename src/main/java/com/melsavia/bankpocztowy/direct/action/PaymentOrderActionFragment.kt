/*
 * Shows a PIN confirmation screen for suspending, cancelling or activating a payment order passed
 * in navigation arguments. The title and HTML header are picked from the action type, and the
 * header is formatted around the order's creditor data. Tapping confirm hands the entered PIN to a
 * view model built from the same order and action type. The fragment then renders that view
 * model's state (progress, PIN error) and reacts to its one-off events. On success it publishes a
 * message as a fragment result and pops back to the destination the event names.
 */
package com.melsavia.bankpocztowy.direct.action

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.PinConfirmationBinding as FragmentPaymentOrderActionBinding
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class PaymentOrderActionFragment : BaseFragmentKt(R.layout.fragment_payment_order_action) {

    private val binding by FragmentViewBindingProperty(FragmentPaymentOrderActionBinding::bind)

    private val navArgs: PaymentOrderActionFragmentArgs by navArgs()
    /**
     * The view model's constructor parameters are read from navArgs, so the arguments must be
     * present the first time the view model is accessed.
     */
    private val viewModel by viewModel<PaymentOrderActionViewModel> { parametersOf(navArgs.paymentOrder, navArgs.actionType) }
    private val errorDialog: ErrorHandler by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitle()
        bindHeader()
        setupPinSubmit()
        observeViewModel(viewModel)
    }

    /**
     * This when is an expression, so it must cover every PaymentOrderActionType; a new type needs
     * a title here and a header in bindHeader.
     */
    private fun bindTitle() {
        setTitle(
            when (navArgs.actionType) {
                PaymentOrderActionType.SUSPEND -> R.string.payment_order_suspend
                PaymentOrderActionType.CANCEL -> R.string.payment_order_cancel
                PaymentOrderActionType.ACTIVATE -> R.string.payment_order_activate
            }
        )
    }

    private fun bindHeader() {
        binding.header.text = Formatter.formatResourceHtml(
            requireContext(),
            when (navArgs.actionType) {
                PaymentOrderActionType.SUSPEND -> R.string.payment_order_suspend_header
                PaymentOrderActionType.CANCEL -> R.string.payment_order_cancel_header
                PaymentOrderActionType.ACTIVATE -> R.string.payment_order_activate_header
            },
            navArgs.paymentOrder.creditorData
        )
    }

    private fun setupPinSubmit() {
        binding.confirmButton.setOnClickListener {
            // The PIN is read at tap time; any resulting progress or PIN error comes back through
            // viewState.
            viewModel.performAction(binding.pinEditText.password)
        }
    }

    private fun observeViewModel(viewModel: PaymentOrderActionViewModel) {
        // Both observers are tied to viewLifecycleOwner, so they stop with the view while binding
        // is only valid.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            applyViewState(binding, state)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun applyViewState(
        binding: FragmentPaymentOrderActionBinding,
        state: PaymentOrderActionViewModel.ViewState,
    ) {
        with(binding) {
            progressLayout.progressContainer.isVisible = state.progressVisible
            // A null resource id passes null, which clears any error shown earlier.
            pinEditText.setError(state.pinErrorStringRes?.let { getString(it) })
        }
    }

    private fun onViewEvent(event: PaymentOrderActionViewModel.ViewEvent) {
        when (event) {
            is PaymentOrderActionViewModel.ViewEvent.ShowError ->
                errorDialog.showError(requireContext(), event.throwable)
            is PaymentOrderActionViewModel.ViewEvent.PopWithSuccessMessage -> {
                setFragmentResult("ACTION_RESULT_KEY", bundleOf("ACTION_MESSAGE_KEY" to event.message))
                // With inclusive set to false, destinationId stays on the stack and becomes the
                // visible screen.
                findNavController().popBackStack(event.destinationId, false)
            }
        }
    }
}
