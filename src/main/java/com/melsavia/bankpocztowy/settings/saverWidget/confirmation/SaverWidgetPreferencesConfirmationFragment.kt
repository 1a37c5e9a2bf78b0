/*
 * Shows the confirmation modal for the saver widget preferences flow. initInput fills the
 * inherited input from the navigation arguments, and the first button closes the flow and returns
 * to the preferences main screen.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.confirmation

import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationModalFragment
import androidx.navigation.fragment.NavHostFragment
import pl.envelobank.aplikacja.R

class SaverWidgetPreferencesConfirmationFragment : ConfirmationModalFragment() {

    private val args by navArgs<SaverWidgetPreferencesConfirmationFragmentArgs>()

    override fun initInput() {
        input = args.input
    }

    override fun configureActivity() {
        // NOTE: NO OP
    }

    override fun onFirstButtonClick() {
        // Passing false pops only the destinations above preferencesMainFragment, so that screen
        // stays on the back stack and becomes the visible one.
        NavHostFragment.findNavController(this).popBackStack(R.id.preferencesMainFragment, false)
    }

    override fun onSecondButtonClick() {
    }
}
