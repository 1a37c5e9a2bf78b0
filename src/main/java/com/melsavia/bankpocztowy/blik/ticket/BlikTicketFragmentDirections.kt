/*
 * Builds the navigation directions for leaving the BLIK ticket screen, one to the transaction
 * screen and one to the confirmation screen. Callers get a direction from the companion factories,
 * and each direction pairs an action id with a Bundle that is rebuilt every time arguments is
 * read. The values go under the fixed keys "transaction" and "confirmationType", and the
 * destination screen reads them back from the Bundle by those keys.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.blik.ticket.confirmation.ConfirmationType
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class BlikTicketFragmentDirections private constructor() {

  private data class ActionBlikTicketFragmentToBlikTransactionFragment(val transaction: BlikTransactionData?) : NavDirections {
    override val actionId: Int
      get() = R.id.action_blikTicketFragment_to_blikTransactionFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
      val result = Bundle()
      // Chooses putParcelable or putSerializable depending on whether BlikTransactionData
      // implements Parcelable or Serializable; if it implements neither, nothing is stored and the
      // Bundle stays empty.
      if (Parcelable::class.java.isAssignableFrom(BlikTransactionData::class.java)) {
        // A null transaction is still written under the key, as a null value.
        result.putParcelable("transaction", this.transaction as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BlikTransactionData::class.java)) {
        result.putSerializable("transaction", this.transaction as Serializable?)
      }
      return result
    }
  }

  private data class ActionBlikTicketFragmentToBlikTransactionConfirmationFragment(val confirmationType: ConfirmationType) : NavDirections {
    override val actionId: Int
      get() = R.id.action_blikTicketFragment_to_blikTransactionConfirmationFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
      val result = Bundle()
      // The confirmation type is required, so a type that is neither Parcelable nor Serializable
      // throws here; this happens when arguments is read, not when the direction is created.
      if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
        result.putParcelable("confirmationType", this.confirmationType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
        result.putSerializable("confirmationType", this.confirmationType as Serializable)
      } else {
        throw UnsupportedOperationException(ConfirmationType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToTransactionConfirmation(confirmationType: ConfirmationType): NavDirections =
        ActionBlikTicketFragmentToBlikTransactionConfirmationFragment(confirmationType)

    fun actionToTransaction(transaction: BlikTransactionData?): NavDirections =
        ActionBlikTicketFragmentToBlikTransactionFragment(transaction)
  }
}
