/*
 * Shows the modal that reports the result of a counterparty deletion, passing the success and
 * counterparty nav arguments to the Koin-created view model. The first button asks the view model
 * to navigate along the success or failure path, chosen by the flag, and passes the graph's start
 * destination id. The back button always takes the success path. The view model answers with a
 * ViewEvent, which onViewEvent turns into one of three moves: restarting MainScreenActivity on the
 * counterparties screen, popping back to counterpartiesFragment, or finishing the activity.
 */
package com.melsavia.bankpocztowy.counterparty.delete.confirmation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationModalFragment
import com.melsavia.bankpocztowy.counterparty.common.setCounterpartiesReloadResult
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CounterpartyDeleteConfirmationFragment : ConfirmationModalFragment() {

  private val navArgs: CounterpartyDeleteConfirmationFragmentArgs by navArgs()
  private val viewModel: CounterpartyDeleteConfirmationViewModel by viewModel { parametersOf(navArgs.success, navArgs.counterparty) }

  override fun onFirstButtonClick() {
    if (navArgs.success) {
      viewModel.navigateFromSuccessDialog(findNavController().graph.startDestinationId)
    } else {
      viewModel.navigateFromFailureDialog(findNavController().graph.startDestinationId)
    }
  }

  /**
   * The second button has no action here.
   */
  override fun onSecondButtonClick() {
  }

  override fun initInput() {
    input = viewModel.buildConfirmationInput(requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
    // active, it replaces the default back handling with navigation through the view model.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      viewModel.navigateFromSuccessDialog(findNavController().graph.startDestinationId)
    }
  }

  private fun onViewEvent(event: CounterpartyDeleteConfirmationViewModel.ViewEvent) {
    when (event) {
      CounterpartyDeleteConfirmationViewModel.ViewEvent.NavigateBack ->
        MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.COUNTERPARTIES)

      CounterpartyDeleteConfirmationViewModel.ViewEvent.NavigateToCounterparties -> {
        // The reload result is set before popping, while this fragment is still on the back stack.
        // Passing false to popBackStack keeps counterpartiesFragment itself as the visible
        // destination.
        setCounterpartiesReloadResult()
        findNavController().popBackStack(R.id.counterpartiesFragment, false)
      }
      CounterpartyDeleteConfirmationViewModel.ViewEvent.NavigateUp -> {
        requireActivity().finish()
      }
    }
  }
}
