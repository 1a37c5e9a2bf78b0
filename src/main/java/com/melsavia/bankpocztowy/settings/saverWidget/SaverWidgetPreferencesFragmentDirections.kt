/*
 * Builds the navigation actions that leave the saver widget preferences screen. One action goes to
 * the account chooser and carries the initial selection; the other goes to the confirmation screen
 * and carries its input. Callers get these actions only through the companion factories. Each
 * factory wraps its argument in a private data class whose actionId and Bundle the navigation
 * controller reads when the action is navigated.
 */
package com.melsavia.bankpocztowy.settings.saverWidget

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput
import com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount.SaverWidgetPreferencesChooseAccountSelection
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor keeps this class from being instantiated, so only the companion object
 * is used.
 */
public class SaverWidgetPreferencesFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal selections compare equal. The selection travels
     * under the key initialSelection, which the chooser reads back as navArgs.initialSelection.
     */
    private data class ActionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesChooseAccountFragment(val initialSelection: SaverWidgetPreferencesChooseAccountSelection) : NavDirections {
        override val actionId: Int = R.id.action_saverWidgetPreferencesFragment_to_saverWidgetPreferencesChooseAccountFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked at runtime each time arguments is read. Parcelable is tried
                // first, so a type that implements both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(SaverWidgetPreferencesChooseAccountSelection::class.java)) {
                    result.putParcelable("initialSelection", this.initialSelection as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SaverWidgetPreferencesChooseAccountSelection::class.java)) {
                    result.putSerializable("initialSelection", this.initialSelection as Serializable)
                } else {
                    // A selection type that implements neither interface fails here, when the
                    // Bundle is built, not when the action is created.
                    throw UnsupportedOperationException(SaverWidgetPreferencesChooseAccountSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Uses the same Bundle scheme as the chooser action, with the ConfirmationInput stored under
     * the key input.
     */
    private data class ActionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesConfirmationFragment(val `input`: ConfirmationInput) : NavDirections {
        override val actionId: Int = R.id.action_saverWidgetPreferencesFragment_to_saverWidgetPreferencesConfirmationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ConfirmationInput::class.java)) {
                    result.putParcelable("input", this.`input` as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationInput::class.java)) {
                    result.putSerializable("input", this.`input` as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmationInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * The factories hide the concrete classes and return plain NavDirections, ready to pass to
         * a NavController.
         */
        public fun
                actionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesChooseAccountFragment(initialSelection: SaverWidgetPreferencesChooseAccountSelection): NavDirections =
                ActionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesChooseAccountFragment(initialSelection)

        public fun
                actionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesConfirmationFragment(`input`: ConfirmationInput): NavDirections =
                ActionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesConfirmationFragment(input)
    }
}
