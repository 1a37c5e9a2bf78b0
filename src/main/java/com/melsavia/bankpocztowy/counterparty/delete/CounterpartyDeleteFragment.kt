/*
 * Runs the PIN-confirmed removal screen for one counterparty: the view model is built from the
 * navigation arguments, and the fragment only renders what it emits. Once the view exists, it
 * fills the information text and wires PIN confirmation to the view model. It then observes state
 * for the loading indicator and one-off events for errors, completion and auth blockades.
 * Completion always leaves through navigation to the confirmation destination.
 */
package com.melsavia.bankpocztowy.counterparty.delete

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import errors.ErrorHandler as ApiErrorPresenter
import blockade.BlockadeWarningPresenter
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.counterparty.common.counterpartyActionApiErrorPresenterParams
import com.melsavia.bankpocztowy.counterparty.delete.CounterpartyDeleteViewModel.CounterpartyDeleteViewEvent as ViewEvent
import com.melsavia.bankpocztowy.counterparty.delete.CounterpartyDeleteViewModel.CounterpartyDeleteViewState as ViewState
import app.binding.PinInfoBinding as FragmentCounterpartyDeleteBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import stringres.resolve

class CounterpartyDeleteFragment : BaseFragmentKt(R.layout.fragment_counterparty_delete) {

    private val binding by FragmentViewBindingProperty(FragmentCounterpartyDeleteBinding::bind)
    private val args: CounterpartyDeleteFragmentArgs by navArgs()

    /**
     * The lazy delegate reads args on first use, so the counterparty and order id are passed in
     * this order as the view model's parameters.
     */
    private val viewModel by viewModel<CounterpartyDeleteViewModel> {
        parametersOf(
            args.counterparty,
            args.orderId
        )
    }
    /**
     * The presenter's callbacks go back into the view model: the error action goes to
     * onCancel (reported as a failed deletion) and auth failures go to onApiError.
     */
    private val apiErrorPresenter by inject<ApiErrorPresenter> {
        parametersOf(
            counterpartyActionApiErrorPresenterParams(
                { viewModel.onCancel() },
                viewModel::onApiError
            )
        )
    }
    private val blockadePresenter by inject<BlockadeWarningPresenter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)

        with(viewModel) {
            // Both observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed even if the fragment itself stays.
            viewState.observe(viewLifecycleOwner) { state -> onViewState(state) }
            viewEvent.observe(viewLifecycleOwner) { event -> onViewEvent(event) }
        }
    }

    private fun initViews(binding: FragmentCounterpartyDeleteBinding) {
        // The resolved string goes through Formatter.toSpanned before display, so it is set as
        // spanned text rather than as the raw string.
        binding.informationTextView.text =
            Formatter.toSpanned(viewModel.informationText.resolve(requireContext()))

        binding.pinConfirmView.setupButtonListeners(viewModel::onConfirmClicked)
    }

    private fun onViewState(state: ViewState) {
        setLoading(state.loadingVisible)
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ErrorOccurred -> {
                // The entered PIN is cleared before the error is shown, so a retry starts from an
                // empty input.
                binding.pinConfirmView.clearInput()
                apiErrorPresenter.showError(requireContext(), event.throwable)
            }
            is ViewEvent.PushDeleteCompleted -> {
                // The event's success flag travels with the counterparty, so a failed deletion
                // also navigates to the confirmation screen.
                findNavController().navigate(
                    CounterpartyDeleteFragmentDirections.actionToConfirmation(
                        event.success,
                        event.counterparty
                    )
                )
            }
            is ViewEvent.ShowAuthErrorDialog -> {
                blockadePresenter.show(
                    requireContext(),
                    event.isBlockadeWarn
                )
            }
        }
    }
}
