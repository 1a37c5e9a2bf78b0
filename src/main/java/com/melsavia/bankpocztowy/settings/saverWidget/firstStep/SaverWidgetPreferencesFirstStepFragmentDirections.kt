/*
 * Supplies the argument-free navigation action from the first step to the preferences screen, with
 * a private constructor leaving only the companion factory.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.firstStep

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class SaverWidgetPreferencesFirstStepFragmentDirections private constructor() {
  companion object {
    public fun actionToSaverWidgetPreferences(): NavDirections =
        ActionOnlyNavDirections(R.id.action_saverWidgetPreferencesFirstStepFragment_to_saverWidgetPreferencesFragment)
  }
}
