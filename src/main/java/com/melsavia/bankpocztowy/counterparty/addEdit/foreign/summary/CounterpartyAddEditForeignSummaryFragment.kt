/*
 * Shows a read-only summary of a foreign counterparty taken from the navigation arguments and lets
 * the user confirm saving it by entering a password. The view model is built from the same
 * arguments' mode, counterparty and order id. The confirm button calls the view model, which
 * answers through view events and view state. Errors clear the password and go to an error
 * presenter, auth failures show a blockade warning, and a completed save navigates to the
 * confirmation screen.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign.summary

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.counterparty.ui.bindBank
import app.counterparty.ui.bindChannels
import blockade.BlockadeWarningPresenter
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.counterparty.addedit.CounterpartyAddEditViewModel
import com.melsavia.bankpocztowy.counterparty.common.counterpartyActionApiErrorPresenterParams
import com.melsavia.bankpocztowy.counterparty.common.trustStatusStringRes
import com.melsavia.bankpocztowy.databinding.FragmentCounterpartyAddEditForeignSummaryBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CounterpartyAddEditForeignSummaryFragment : BaseFragmentKt(R.layout.fragment_counterparty_add_edit_foreign_summary) {
    private val binding by FragmentViewBindingProperty(FragmentCounterpartyAddEditForeignSummaryBinding::bind)
    private val navArgs by navArgs<CounterpartyAddEditForeignSummaryArgs>()

    /**
     * The view model is created lazily on first access, so the navigation arguments must already
     * be present by then.
     */
    private val viewModel: CounterpartyAddEditViewModel by viewModel {
        parametersOf(navArgs.mode, navArgs.counterparty, navArgs.orderId)
    }
    /**
     * Building this presenter's parameters reads viewModel, so resolving the presenter also
     * creates the view model if it does not exist yet.
     */
    private val apiErrorPresenter: ErrorHandler by inject { parametersOf(counterpartyActionApiErrorPresenterParams(viewModel)) }
    private val blockadeWarnPresenter: BlockadeWarningPresenter by inject()

    private fun initViews(binding: FragmentCounterpartyAddEditForeignSummaryBinding) = with(binding) {
        name.setText(navArgs.counterparty.fullName.orEmpty())
        shortName.setText(navArgs.counterparty.shortName.orEmpty())
        // If the formatter returns null, the field shows an empty string.
        nrb.setText(FinanceFormat.nrbForeignFormat.format(navArgs.counterparty.defaultAccount).orEmpty())
        trusted.setText(navArgs.counterparty.trustStatusStringRes())
        // The title and its label are hidden when the value is null or blank, but the text is
        // still set, so a null shows as empty.
        navArgs.counterparty.defaultTitle.let {
            title.setText(it.orEmpty())
            title.isVisible = !it.isNullOrBlank()
            titleLabel.isVisible = !it.isNullOrBlank()
        }
        navArgs.counterparty.address.let {
            address.setText(it.orEmpty())
            address.isVisible = !it.isNullOrBlank()
            addressLabel.isVisible = !it.isNullOrBlank()
        }
        channelsContainer.bindChannels(navArgs.counterparty)
        evneZaDataContainer.bindBank(navArgs.counterparty)
        pinConfirmView.title.setText(R.string.transfer_summary_confirm)
        // The view model's confirm handler is passed as the callback named onClickWithPassword.
        pinConfirmView.setupButtonListeners(onClickWithPassword = viewModel::onConfirmClicked)
    }

    private fun onViewEvent(viewEvent: CounterpartyAddEditViewModel.ViewEvent) {
        when (viewEvent) {
            is CounterpartyAddEditViewModel.ViewEvent.ErrorOccurred -> {
                // The entered input is cleared before the error is shown, so a failed attempt has
                // to be entered again.
                binding.pinConfirmView.clearInput()
                apiErrorPresenter.handleError(requireContext(), viewEvent.throwable)
            }
            is CounterpartyAddEditViewModel.ViewEvent.ShowAuthErrorDialog -> {
                blockadeWarnPresenter.show(requireContext(), viewEvent.isBlockadeWarn)
            }
            is CounterpartyAddEditViewModel.ViewEvent.PushSaveCompleted -> {
                val navController = findNavController()
                // The mode, success flag and counterparty passed to the confirmation screen come
                // from the event, not from this screen's navigation arguments.
                navController.navigate(
                    ForeignSummaryFragmentDirections.actionToConfirmation(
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
        // Both observers are bound to the view's lifecycle owner and are registered after the
        // fields are filled.
        viewModel.viewState.observe(viewLifecycleOwner, ::onViewState)
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }
}
