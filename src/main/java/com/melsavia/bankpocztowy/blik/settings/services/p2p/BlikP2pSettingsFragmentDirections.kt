/*
 * Builds the navigation actions that leave the BLIK P2P settings screen. One action goes to the
 * confirmation screen and carries a ConfirmationType; the other goes to the BLIK settings screen
 * with no arguments. The confirmation action is a data class, so two instances with equal types
 * compare equal. Its argument is packed into a Bundle under the key "type" each time `arguments`
 * is read.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.blik.settings.confirmation.ConfirmationType
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class BlikP2pSettingsFragmentDirections {
  companion object {
    fun toBlikConfirmationFragment(type: ConfirmationType): NavDirections =
        ActionBlikP2pSettingsFragmentToBlikConfirmationFragment(type)

    fun toBlikSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_blikP2pSettingsFragment_to_blikSettingsFragment)
  }

  private data class ActionBlikP2pSettingsFragmentToBlikConfirmationFragment(
    val type: ConfirmationType
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_blikP2pSettingsFragment_to_blikConfirmationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If ConfirmationType implements neither,
        // nothing fails at compile time; the exception is thrown only when the arguments are read.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
