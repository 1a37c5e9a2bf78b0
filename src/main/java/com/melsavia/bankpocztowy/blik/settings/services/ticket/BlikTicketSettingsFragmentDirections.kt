/*
 * Builds the navigation action from the ticket settings screen to the confirmation screen, putting
 * the chosen ConfirmationType into the argument Bundle under the key "type". The outer class has a
 * private constructor and the action class is private, so the companion factory is the only way to
 * get the action.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.blik.settings.confirmation.ConfirmationType
import java.io.Serializable
import pl.envelobank.aplikacja.R

class BlikTicketSettingsFragmentDirections private constructor() {
    private data class ActionBlikTicketSettingsFragmentToBlikConfirmationFragment(
        val type: ConfirmationType
    ) : NavDirections {
        override val actionId: Int = R.id.action_blikTicketSettingsFragment_to_blikConfirmationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the ConfirmationType class, not on the value, so every call
                // takes the same branch, and Parcelable is tried before Serializable.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(ConfirmationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToBlikConfirmation(type: ConfirmationType): NavDirections =
                ActionBlikTicketSettingsFragmentToBlikConfirmationFragment(type)
    }
}
