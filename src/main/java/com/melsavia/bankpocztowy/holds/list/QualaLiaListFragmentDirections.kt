/*
 * Builds the navigation action from the holds list to the hold details screen, packing the chosen
 * HoldData into the argument Bundle under the key "holdData".
 */
package com.melsavia.bankpocztowy.holds.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.holds.HoldData
import java.io.Serializable
import pl.envelobank.aplikacja.R

class QualaLiaListFragmentDirections private constructor() {
  private data class ActionQualaLiaListFragmentToAccountHoldDetailsFragment(
    val holdData: HoldData
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_qualaLiaListFragment_to_accountHoldDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs each time arguments is read and tries Parcelable first, then
        // Serializable; a HoldData that is neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(HoldData::class.java)) {
          result.putParcelable("holdData", this.holdData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HoldData::class.java)) {
          result.putSerializable("holdData", this.holdData as Serializable)
        } else {
          throw UnsupportedOperationException(HoldData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The public way to build the action, since the outer constructor and the action class are
     * both private.
     */
    fun toDetails(holdData: HoldData): NavDirections =
        ActionQualaLiaListFragmentToAccountHoldDetailsFragment(holdData)
  }
}
