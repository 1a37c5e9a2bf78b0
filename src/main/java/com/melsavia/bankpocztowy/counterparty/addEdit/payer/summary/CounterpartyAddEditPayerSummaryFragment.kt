/*
 * Shows a read-only summary of the payer held in the navigation arguments and lets the user
 * confirm saving it by entering a password. The view model is built from the same arguments (mode,
 * counterparty, order id). The fields are filled once in onViewCreated. After that, the fragment
 * only reacts to the view model: the state drives the loading indicator, and events either show an
 * error, show the blockade dialog or navigate to the confirmation screen.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer.summary

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import blockade.BlockadeWarningPresenter
import app.counterparty.ui.bindChannels
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.counterparty.addedit.CounterpartyAddEditViewModel
import app.counterparty.addedit.CounterpartyAddEditViewModel.ViewEvent
import app.counterparty.addedit.CounterpartyAddEditViewModel.ViewState
import com.melsavia.bankpocztowy.counterparty.common.counterpartyActionApiErrorPresenterParams
import app.binding.ConfirmationDetailsBinding as FragmentCounterpartyAddEditPayerSummaryBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import app.counterparty.mapping.toLabelRes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

/**
 * Summary step of adding/editing payer.
 *
 * Confirm provided data and proceed with saving.
 *
 */
class CounterpartyAddEditPayerSummaryFragment :
    BaseFragmentKt(R.layout.fragment_counterparty_add_edit_payer_summary) {

    private val binding: FragmentCounterpartyAddEditPayerSummaryBinding by FragmentViewBindingProperty(
        FragmentCounterpartyAddEditPayerSummaryBinding::bind
    )
    private val args: PayerSummaryFragmentArgs by navArgs()

    /**
     * The mode, counterparty and order id from the navigation arguments are passed as view model
     * parameters when the view model is first accessed.
     */
    private val viewModel: CounterpartyAddEditViewModel by viewModel {
        parametersOf(args.mode, args.counterparty, args.orderId)
    }
    /**
     * The parameters depend on viewModel and are built only when the handler is first used, which
     * is on the first error event.
     */
    private val errorHandler: ErrorHandler by inject {
        parametersOf(counterpartyActionApiErrorPresenterParams(viewModel))
    }
    private val blockadeWarningPresenter: BlockadeWarningPresenter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(binding)

        // Both observers use viewLifecycleOwner, so no callbacks reach the binding after the view
        // is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, ::onViewState)
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun initViews(binding: FragmentCounterpartyAddEditPayerSummaryBinding) = with(binding) {
        name.text = args.counterparty.fullName.orEmpty()
        shortName.text = args.counterparty.shortName.orEmpty()
        // The header and value are shown only when the address is non-null and not blank; an
        // address of null or "  " hides both.
        addressHeader.isVisible = args.counterparty.address?.isNotBlank() == true
        addressView.isVisible = args.counterparty.address?.isNotBlank() == true
        addressView.text = args.counterparty.address.orEmpty()
        // The NIP is shown under the same non-blank rule and is formatted with the account-number
        // formatter.
        nipHeader.isVisible = args.counterparty.nip?.isNotBlank() == true
        nipNumber.isVisible = args.counterparty.nip?.isNotBlank() == true
        nipNumber.setText(Formatter.formatAccountNumber(args.counterparty.nip))
        // All four identity-type views depend only on customerIdType being non-null; the spinner
        // label is set only when toLabelRes returns a resource.
        taxpayerIdentityCodeSpinner.isVisible = args.counterparty.customerIdType != null
        taxpayerIdentityNumberEditText.isVisible = args.counterparty.customerIdType != null
        idTypeHeader.isVisible = args.counterparty.customerIdType != null
        idNumberHeader.isVisible = args.counterparty.customerIdType != null
        args.counterparty.customerIdType?.toLabelRes()?.let { taxpayerIdentityCodeSpinner.setText(it) }
        taxpayerIdentityNumberEditText.setText(args.counterparty.idNumber.orEmpty())
        binding.payerPersonalTaxAccount.setText(Formatter.formatAccountNumber(args.counterparty.defaultAccount))
        channelsContainer.bindChannels(args.counterparty)
        pinConfirmView.title.setText(R.string.transfer_summary_confirm)
        // The entered password goes to onConfirmClicked; the outcome comes back through viewEvent
        // rather than a return value.
        pinConfirmView.setupButtonListeners(onClickWithPassword = viewModel::onConfirmClicked)
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.ErrorOccurred -> {
                // The password input is cleared before the error is shown, so the user must enter
                // it again to retry.
                binding.pinConfirmView.clearInput()
                errorHandler.handleError(requireContext(), viewEvent.throwable)
            }
            is ViewEvent.ShowAuthErrorDialog -> {
                blockadeWarningPresenter.show(requireContext(), viewEvent.isBlockadeWarn)
            }
            is ViewEvent.PushSaveCompleted -> {
                // The mode, success flag and counterparty from the event are passed on to the
                // confirmation screen.
                val direction = PayerSummaryFragmentDirections.actionToConfirmation(
                    viewEvent.mode,
                    viewEvent.success,
                    viewEvent.counterparty
                )
                findNavController().navigate(direction)
            }
        }
    }

    private fun onViewState(viewState: ViewState) {
        // Only the loading flag of the state is used here.
        setLoading(viewState.loadingVisible)
    }
}
