/*
 * Checks the BLIK status before the transfer flow goes on. It starts the view model's load, shows
 * the loader and error view from the state stream, and navigates when the one-off event arrives.
 * An active status leads to the phone book permission screen, and any other status leads to the
 * confirmation screen with BLIK_DISABLED. A failure shows the error view, whose retry button runs
 * the load again.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.ErrorViewBinding as FragmentWithErrorBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation.ConfirmationType
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class P2pAvailabilityFragment : BaseFragmentKt(R.layout.fragment_with_error) {

  private val viewModel by viewModel<P2pAvailabilityViewModel>()
  private val binding by FragmentViewBindingProperty(FragmentWithErrorBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    observeViewModel()
    viewModel.loadData()
  }

  private fun setupViews() {
    // Retry calls loadData again, which starts a fresh fetch and first posts a default state.
    binding.errorView.retryButton.setOnClickListener { viewModel.loadData() }
    binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
  }

  private fun observeViewModel() {
    viewModel.state.observe(viewLifecycleOwner) { state ->
      setLoading(state.loaderVisible)
      binding.errorView.root.isVisible = state.errorVisible
    }
    viewModel.event.observe(
        viewLifecycleOwner,
        {
          // Any other P2pAvailabilityState value is ignored.
          when (it) {
            P2pAvailableState.INSTANCE -> findNavController().navigate(
                P2pAvailabilityFragmentDirections.toPhoneBookPermission(),
            )
            P2pUnavailableState.INSTANCE -> findNavController().navigate(
                P2pAvailabilityFragmentDirections.toConfirmation(type = ConfirmationType.BLIK_DISABLED),
            )
            else -> Unit
          }
        },
    )
  }
}
