/*
 * Shows a read-only summary of a domestic counterparty taken from the navigation arguments and
 * lets the user confirm saving it with a password. The same arguments (mode, counterparty, order
 * id) go to the view model factory, so the summary on screen and the save operation work on the
 * same data. After the view is created, the fields are filled once. From then on, view state
 * drives the loading indicator, and one-off view events either clear the password input and show
 * an error, show an authorization warning, or navigate to the confirmation screen with the result.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic.summary

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import blockade.BlockadeWarningPresenter
import app.counterparty.ui.bindChannels
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.counterparty.addedit.CounterpartyAddEditViewModel
import com.melsavia.bankpocztowy.counterparty.common.counterpartyActionApiErrorPresenterParams
import com.melsavia.bankpocztowy.counterparty.common.trustStatusStringRes
import com.melsavia.bankpocztowy.databinding.FragmentCounterpartyAddEditDomesticSummaryBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CounterpartyAddEditDomesticSummaryFragment :
    BaseFragmentKt(R.layout.fragment_counterparty_add_edit_domestic_summary) {
    private val navArgs: CounterpartyAddEditDomesticSummaryFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access, which happens in initViews when the
     * confirm listener is set. Koin receives mode, counterparty and orderId as positional
     * parameters in exactly this order.
     */
    private val viewModel: CounterpartyAddEditViewModel by viewModel {
        parametersOf(
            navArgs.mode,
            navArgs.counterparty,
            navArgs.orderId
        )
    }
    private val binding: FragmentCounterpartyAddEditDomesticSummaryBinding by FragmentViewBindingProperty(
        FragmentCounterpartyAddEditDomesticSummaryBinding::bind
    )
    /**
     * The parameters are built from the view model when the handler is first resolved, so the
     * first use of the handler also creates the view model if it does not exist yet.
     */
    private val apiErrorPresenter: ErrorHandler by inject { parametersOf(counterpartyActionApiErrorPresenterParams(viewModel)) }
    private val warningPresenter: BlockadeWarningPresenter by inject()

    private fun initViews(binding: FragmentCounterpartyAddEditDomesticSummaryBinding) {
        with(binding) {
            nameView.text = navArgs.counterparty.fullName.orEmpty()
            shortNameView.text = navArgs.counterparty.shortName.orEmpty()
            nrbView.text = Formatter.formatAccountNumber(navArgs.counterparty.defaultAccount)
            trustedView.setText(navArgs.counterparty.trustStatusStringRes())
            title.text = navArgs.counterparty.defaultTitle.orEmpty()
            // The title and its label are hidden together when the default title is null, empty or
            // whitespace only; the address fields below follow the same rule.
            title.isVisible = !navArgs.counterparty.defaultTitle.isNullOrBlank()
            titleLabel.isVisible = !navArgs.counterparty.defaultTitle.isNullOrBlank()
            address.text = navArgs.counterparty.address.orEmpty()
            address.isVisible = !navArgs.counterparty.address.isNullOrBlank()
            addressLabel.isVisible = !navArgs.counterparty.address.isNullOrBlank()
            channelsContainer.bindChannels(navArgs.counterparty)
            pinConfirmView.title.setText(R.string.transfer_summary_confirm)
            // Confirming passes the entered password to onConfirmClicked. The outcome arrives
            // later as a view event, not as a return value.
            pinConfirmView.setupButtonListeners(onClickWithPassword = viewModel::onConfirmClicked)
        }
    }

    private fun onViewState(state: CounterpartyAddEditViewModel.ViewState) {
        with(state) {
            setLoading(loadingVisible)
        }
    }

    private fun onViewEvent(event: CounterpartyAddEditViewModel.ViewEvent) {
        when (event) {
            is CounterpartyAddEditViewModel.ViewEvent.ErrorOccurred -> {
                // Clearing the input before the error is shown means the user must type the
                // password again to retry.
                binding.pinConfirmView.clearInput()
                apiErrorPresenter.showError(requireContext(), event.throwable)
            }
            is CounterpartyAddEditViewModel.ViewEvent.ShowAuthErrorDialog ->
                warningPresenter.show(requireContext(), event.isBlockadeWarn)
            is CounterpartyAddEditViewModel.ViewEvent.PushSaveCompleted ->
                findNavController().navigate(
                    DomesticSummaryFragmentDirections.actionToConfirmation(
                        event.mode,
                        event.success,
                        event.counterparty
                    )
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment instance remains.
        viewModel.viewState.observe(viewLifecycleOwner, ::onViewState)
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

}
