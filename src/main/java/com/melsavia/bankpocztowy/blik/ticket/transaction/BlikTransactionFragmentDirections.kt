/*
 * Describes the navigation action from the transaction screen to the confirmation screen, packing
 * the chosen ConfirmationType into a Bundle under "confirmationType", the key that
 * ConfirmationFragmentArgs.fromBundle reads. The private constructor means the outer class is
 * never instantiated. The action type is private, so callers reach it only through
 * actionToConfirmationFragment as a plain NavDirections.
 */
package com.melsavia.bankpocztowy.blik.ticket.transaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.blik.ticket.confirmation.ConfirmationType
import java.io.Serializable
import pl.envelobank.aplikacja.R

class BlikTransactionFragmentDirections private constructor() {
  private data class ActionBlikTransactionFragmentToBlikTransactionConfirmationFragment(
    val confirmationType: ConfirmationType
  ) : NavDirections {
    override val actionId: Int = R.id.action_blikTransactionFragment_to_blikTransactionConfirmationFragment

    /**
     * A fresh Bundle is built on every read of this property. Parcelable is tested before
     * Serializable, so a type implementing both is stored with putParcelable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putParcelable("confirmationType", this.confirmationType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putSerializable("confirmationType", this.confirmationType as Serializable)
        } else {
          // Reached only when ConfirmationType is neither Parcelable nor Serializable, so such a
          // type fails when the arguments are read and not when the action is created.
          throw UnsupportedOperationException(ConfirmationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToConfirmationFragment(confirmationType: ConfirmationType):
        NavDirections = ActionBlikTransactionFragmentToBlikTransactionConfirmationFragment(confirmationType)
  }
}
