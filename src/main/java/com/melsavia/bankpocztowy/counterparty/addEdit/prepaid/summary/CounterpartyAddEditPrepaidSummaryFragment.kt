/*
 * Shows a summary of a prepaid counterparty taken from the navigation arguments and lets the user
 * confirm saving it with a PIN. The confirm action goes to the shared add/edit view model, which
 * is built from the same arguments. The view model reports back through two observed streams: the
 * view state toggles the loading indicator, and one-off view events show an error, show a blockade
 * warning or move to the confirmation screen. Observation starts only after the views are filled
 * in.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid.summary

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import blockade.BlockadeWarningPresenter
import app.counterparty.ui.bindChannels
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.counterparty.addedit.CounterpartyAddEditViewModel
import com.melsavia.bankpocztowy.counterparty.common.counterpartyActionApiErrorPresenterParams
import com.melsavia.bankpocztowy.counterparty.common.trustStatusStringRes
import app.binding.ChannelsBinding as FragmentCounterpartyAddEditPrepaidSummaryBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CounterpartyAddEditPrepaidSummaryFragment : BaseFragmentKt(R.layout.fragment_counterparty_add_edit_prepaid_summary) {

    /**
     * Lazy delegate, so navArgs is read only when the view model is first resolved, even though
     * navArgs is declared below.
     */
    private val viewModel: CounterpartyAddEditViewModel by viewModel {
        parametersOf(
            navArgs.mode,
            navArgs.counterparty,
            navArgs.orderId
        )
    }

    /**
     * Resolving this presenter also resolves the view model, because the view model is passed into
     * its error parameters.
     */
    private val apiErrorPresenter: ErrorHandler by inject { parametersOf(counterpartyActionApiErrorPresenterParams(viewModel)) }
    private val blockadePresenter: BlockadeWarningPresenter by inject()

    private val navArgs by navArgs<CounterpartyAddEditPrepaidSummaryFragmentArgs>()
    private val binding by FragmentViewBindingProperty(FragmentCounterpartyAddEditPrepaidSummaryBinding::bind)

    private fun initViews(binding: FragmentCounterpartyAddEditPrepaidSummaryBinding) = with(binding) {
        // A null short name or operator name is shown as empty text rather than failing.
        name.text = navArgs.counterparty.shortName.orEmpty()
        phone.text = Formatter.formatPhoneNumber(navArgs.counterparty.phoneNumber)
        operator.text = navArgs.counterparty.operatorName.orEmpty()
        this.trusted.setText(navArgs.counterparty.trustStatusStringRes())
        channelsContainer.bindChannels(navArgs.counterparty)
        pinConfirmView.title.setText(R.string.transfer_summary_confirm)
        // Confirming hands the entered password straight to the view model.
        pinConfirmView.setupButtonListeners(onClickWithPassword = viewModel::onConfirmClicked)
    }

    private fun onViewEvent(viewEvent: CounterpartyAddEditViewModel.ViewEvent) {
        when (viewEvent) {
            is CounterpartyAddEditViewModel.ViewEvent.ErrorOccurred -> {
                // The PIN field is cleared on error so a rejected entry is not left in the field
                // for the next attempt.
                binding.pinConfirmView.clearInput()
                apiErrorPresenter.showError(requireContext(), viewEvent.throwable)
            }
            is CounterpartyAddEditViewModel.ViewEvent.ShowAuthErrorDialog -> {
                blockadePresenter.show(requireContext(), viewEvent.isBlockadeWarn)
            }
            is CounterpartyAddEditViewModel.ViewEvent.PushSaveCompleted -> {
                // The result and counterparty come from the event, not from navArgs.
                findNavController().navigate(
                    CounterpartyAddEditPrepaidSummaryFragmentDirections.toConfirmationFragment(
                        viewEvent.mode,
                        viewEvent.success,
                        viewEvent.counterparty
                    )
                )
            }
        }
    }

    private fun onViewState(viewState: CounterpartyAddEditViewModel.ViewState) {
        setLoading(viewState.loadingVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed and
        // never touch a released binding.
        viewModel.viewState.observe(viewLifecycleOwner, this::onViewState)
        viewModel.viewEvent.observe(viewLifecycleOwner, this::onViewEvent)
    }
}
