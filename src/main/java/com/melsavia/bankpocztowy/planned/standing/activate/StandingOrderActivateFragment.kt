/*
 * Shows a PIN entry screen that activates the standing order passed in the navigation arguments.
 * The view model is built with that order and receives the typed PIN when the button is tapped.
 * Its state LiveData drives the loading overlay and the PIN error, while separate one-off events
 * report the outcome. On success, the screen posts a fragment result carrying the message and pops
 * back to the standing order details screen.
 */
package com.melsavia.bankpocztowy.planned.standing.activate

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.PinInputBinding3 as PinInputBinding
import errors.ErrorHandler
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class StandingOrderActivateFragment : BaseFragmentKt(R.layout.fragment_standing_order_activate) {

  private val binding by FragmentViewBindingProperty(PinInputBinding::bind)
  private val navigationArgs by navArgs<StandingOrderActivateFragmentArgs>()
  /**
   * The view model gets the standing order as a Koin parameter, so the navigation arguments must
   * be available when the view model is first accessed.
   */
  private val viewModel by viewModel<StandingOrderActivateViewModel> {
    parametersOf(navigationArgs.standingOrder)
  }
  private val errorHandler: ErrorHandler by inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews(binding)
    viewModel.viewState.observe(viewLifecycleOwner) {
      renderState(binding, it)
    }
    // Events go through their own observer instead of the state LiveData, so an error or success
    // is handled as an event rather than re-rendered as state.
    viewModel.viewEvent.addObserver(viewLifecycleOwner, ::onViewEvent)
  }

  private fun initViews(binding: PinInputBinding) {
    binding.header.text = Formatter.formatResourceHtml(
      requireContext(),
      R.string.planned_operation_activate,
      navigationArgs.standingOrder.beneficiary
    )
    // The PIN is read at tap time, not when the views are set up.
    binding.nextButton.setOnClickListener { viewModel.performActivate(binding.pinEditText.password) }
  }

  private fun onViewEvent(viewEvent: StandingOrderActivateViewModel.ViewEvent) {
    when (viewEvent) {
      is StandingOrderActivateViewModel.ViewEvent.Error -> {
        errorHandler.showError(requireContext(), viewEvent.throwable)
      }
      is StandingOrderActivateViewModel.ViewEvent.Success -> {
        // A listener registered under the same key receives this message, so both sides must use
        // identical key literals.
        setFragmentResult(
          "ACTION_RESULT_KEY",
          bundleOf("ACTION_MESSAGE_KEY" to viewEvent.message)
        )
        // Return to the standing order details screen, keeping it on the back stack
        NavHostFragment.findNavController(this).popBackStack(R.id.standingOrderDetailsFragment, false)
      }
    }
  }

  private fun renderState(
    binding: PinInputBinding,
    state: StandingOrderActivateViewModel.ViewState
  ) {
    binding.progressLayout.progressContainer.isVisible = state.loadingVisible
    // The PIN error is a string resource id; when it is null, null is passed to setError.
    binding.pinEditText.setError(state.pinError?.let { getString(it) })
  }
}
