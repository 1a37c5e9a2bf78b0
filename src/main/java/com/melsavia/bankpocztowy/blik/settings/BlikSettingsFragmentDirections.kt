/*
 * Builds the navigation action from the BLIK settings screen to the confirmation screen, carrying
 * a ConfirmationType under the "type" argument. The private constructor leaves the companion's
 * ToConfirmation as the only way to get one.
 */
package com.melsavia.bankpocztowy.blik.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.blik.settings.confirmation.ConfirmationType
import pl.envelobank.aplikacja.R
import java.io.Serializable

class BlikSettingsFragmentDirections private constructor() {
    companion object {
        fun ToConfirmation(type: ConfirmationType): NavDirections =
            ActionBlikSettingsFragmentToBlikConfirmationFragment(type)
    }

    private data class ActionBlikSettingsFragmentToBlikConfirmationFragment(val type: ConfirmationType) : NavDirections {
        override val actionId: Int = R.id.action_blikSettingsFragment_to_blikConfirmationFragment

        /**
         * A new Bundle is built on each read. The check looks at the ConfirmationType class, not
         * the value. Parcelable is chosen over Serializable, and a type with neither throws
         * UnsupportedOperationException when the arguments are read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            ConfirmationType::class.java.name + " must implement Parcelable or " +
                                    "Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
