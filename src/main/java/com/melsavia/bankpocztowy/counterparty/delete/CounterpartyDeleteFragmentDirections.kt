/*
 * Builds the navigation action that leads from the counterparty deletion screen to its
 * confirmation screen, carrying a success flag and the counterparty. The companion factory returns
 * a private NavDirections object whose arguments getter packs both values into a new Bundle under
 * the keys "success" and "counterparty" each time it is read.
 */
package com.melsavia.bankpocztowy.counterparty.delete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

class CounterpartyDeleteFragmentDirections private constructor() {
  companion object {
    fun actionToConfirmation(success: Boolean, counterparty: Counterparty): NavDirections =
        ActionCounterpartyDeleteFragmentToCounterpartyDeleteConfirmationFragment(success, counterparty)
  }

  private data class ActionCounterpartyDeleteFragmentToCounterpartyDeleteConfirmationFragment(
    val success: Boolean,
    val counterparty: Counterparty
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_counterpartyDeleteFragment_to_counterpartyDeleteConfirmationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("success", this.success)
        // The Parcelable check runs first, then the Serializable check, so a class that implements
        // both is stored as Parcelable. A class that implements neither throws only when the
        // arguments are read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
          result.putParcelable("counterparty", this.counterparty as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
          result.putSerializable("counterparty", this.counterparty as Serializable)
        } else {
          throw UnsupportedOperationException("${Counterparty::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
