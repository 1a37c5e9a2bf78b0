/*
 * Shows the confirmation modal after a counterparty is added or edited, and turns view-model
 * events into navigation. The navigation arguments (mode, success flag and counterparty) go to the
 * Koin-built view model. That view model supplies the modal's input in initInput and handles the
 * first button and back presses. Its viewEvent stream then makes the fragment open details, return
 * to the list, finish the activity or go up one level.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.confirmation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationModalFragment
import com.melsavia.bankpocztowy.counterparty.common.setCounterpartiesReloadResult
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

internal class CounterpartyAddEditConfirmationFragment : ConfirmationModalFragment() {

    private val args by navArgs<CounterpartyAddEditConfirmationFragmentArgs>()

    /**
     * The view model is built lazily from the three navigation arguments, so the arguments bundle
     * is read the first time the view model is accessed.
     */
    private val viewModel: CounterpartyAddEditConfirmationViewModel by viewModel { parametersOf(args.mode, args.success, args.counterparty) }

    override fun onFirstButtonClick() = viewModel.onContinueClicked()

    override fun onSecondButtonClick() {}

    override fun initInput() {
        val config = viewModel.buildConfirmationInput(requireContext())
        input = config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
        // The callback is bound to the view lifecycle, so it goes away with the view. Back does
        // not pop this modal; it asks the view model to choose a destination and passes it the
        // graph's start destination ID.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onDestinationSelected(findNavController().graph.startDestinationId)
        }
    }

    private fun onViewEvent(event: CounterpartyAddEditConfirmationViewModel.ViewEvent) {
        when (event) {

            is CounterpartyAddEditConfirmationViewModel.ViewEvent.GoToDetails -> {
                val action = CounterpartyAddEditConfirmationFragmentDirections.actionToDetails(
                    CounterpartyDetailsMode.FetchById(event.counterpartyId)
                )
                findNavController().navigate(action)
            }

            CounterpartyAddEditConfirmationViewModel.ViewEvent.NavigateToCounterparties -> {
                // Notify the Counterparties list to reload its data.
                setCounterpartiesReloadResult()
                // Pop everything up to Counterparties.
                findNavController().popBackStack(R.id.counterpartiesFragment, inclusive = false)
            }

            // This closes the whole hosting activity instead of moving within the navigation
            // graph.
            CounterpartyAddEditConfirmationViewModel.ViewEvent.NavigateHome -> {
                requireActivity().finish()
            }

            CounterpartyAddEditConfirmationViewModel.ViewEvent.DismissConfirmation -> {
                findNavController().navigateUp()
            }
        }
    }
}
