/*
 * Shows the first step of the saver widget preferences flow and passes the continue tap to the
 * view model, navigating only when that view model emits an event back. Setup in onViewCreated
 * wires the button and subscribes to view events with the view's lifecycle owner. A tap calls
 * completeFirstStep, and the NavigateToPreferences event it emits leads to the navigation action.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.firstStep

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentSaverWidgetPreferencesFirstStepBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.settings.saverWidget.firstStep.SaverWidgetPreferencesFirstStepViewModel.ViewEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class SaverWidgetPreferencesFirstStepFragment : BaseFragmentKt(R.layout.fragment_saver_widget_preferences_first_step) {
    /**
     * Binds to the layout already inflated from the resource given to the base class.
     */
    private val binding by FragmentViewBindingProperty(FragmentSaverWidgetPreferencesFirstStepBinding::bind)

    private val viewModel: SaverWidgetPreferencesFirstStepViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupListeners()

        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun FragmentSaverWidgetPreferencesFirstStepBinding.setupListeners() {
        nextStepButton.setOnClickListener(::onContinueClicked)
    }

    /**
     * The View parameter goes unused but is required so this function can serve as the click
     * listener reference.
     */
    private fun onContinueClicked(view: View) {
        viewModel.completeFirstStep()
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            // The only event type opens the preferences screen through the generated action.
            ViewEvent.NavigateToPreferences -> {
                findNavController().navigate(
                    SaverWidgetPreferencesFirstStepFragmentDirections.actionToSaverWidgetPreferences()
                )
            }
        }
    }
}
