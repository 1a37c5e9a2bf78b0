/*
 * Builds the navigation action from the P2P transfer summary screen to the confirmation screen,
 * carrying one ConfirmationType under the "type" bundle key. Callers get it through the companion
 * factory. The private action class supplies the fixed action id and packs the argument into a new
 * Bundle each time it is read. It compares by type, so two actions with the same type are equal.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation.ConfirmationType
import pl.envelobank.aplikacja.R
import java.io.Serializable

public abstract class P2pTransferSummaryFragmentDirections private constructor() {
  public companion object {
    public fun actionToConfirmation(type: ConfirmationType): NavDirections =
        ActionToConfirmation(type)
  }

  private class ActionToConfirmation(
    public val type: ConfirmationType,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_p2pTransferSummaryFragment_to_p2pTransferConfirmationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. A Kotlin enum takes the Serializable branch. If
        // ConfirmationType implements neither, reading arguments throws
        // UnsupportedOperationException, not building the action.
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

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false
      // Equality needs the exact same class and an equal type. hashCode uses only type to stay
      // consistent with it.
      return true && this.type == (other as ActionToConfirmation).type
    }

    public override fun hashCode(): Int = this.type.hashCode()

    public override fun toString(): String =
        "ActionP2pTransferSummaryFragmentToP2pTransferConfirmationFragment(type=" + type + ")"
  }
}
