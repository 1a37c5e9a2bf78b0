/*
 * Navigation directions out of the availability screen. The companion factories return
 * NavDirections for its two actions, and the fragment passes these to navigate. The phone book
 * action carries no arguments, while the confirmation action carries a ConfirmationType under the
 * key "type".
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation.ConfirmationType
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor leaves the companion functions as the only way to obtain these
 * directions.
 */
abstract class P2pAvailabilityFragmentDirections private constructor() {
  companion object {
    fun toConfirmation(type: ConfirmationType): NavDirections = ToConfirmationAction(type)

    fun toPhoneBookPermission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_p2pAvailabilityFragment_to_phoneBookPermissionFragment)
  }

  private class ToConfirmationAction(

      val type: ConfirmationType) : NavDirections {
    override val actionId: Int = R.id.action_p2pAvailabilityFragment_to_p2pTransferConfirmationFragment

    /**
     * Builds a new Bundle on each read. The type is stored as Parcelable if ConfirmationType
     * implements it, otherwise as Serializable. If it implements neither, this getter throws
     * UnsupportedOperationException.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putSerializable("type", type as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equality and the hash depend only on type, so two confirmation actions with the same type
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToConfirmationAction) return false

      return type == other.type
    }

    override fun hashCode(): Int {
      return type.hashCode()
    }

    override fun toString(): String {
      return "ActionP2pAvailabilityFragmentToP2pTransferConfirmationFragment(type=$type)"
    }
  }
}
