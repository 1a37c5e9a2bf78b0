/*
 * Supplies the NavDirections for moving from the confirmation screen to counterparty details. The
 * public factory actionToDetails wraps a CounterpartyDetailsMode in a private action. The action's
 * ID targets the details fragment, and its arguments bundle stores the mode under the key "mode".
 * Value equality over mode makes two identical requests compare equal.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The constructor is private because the class only holds the companion factory.
 */
public class CounterpartyAddEditConfirmationFragmentDirections private constructor() {
  private class ActionToCounterpartyDetails(
    public val mode: CounterpartyDetailsMode,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_counterpartyAddEditConfirmationFragment_to_counterpartyDetailsFragment

    /**
     * A new bundle is built on each access. The mode is stored as a Parcelable if its type is
     * Parcelable, otherwise as a Serializable, and any other type throws.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CounterpartyDetailsMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CounterpartyDetailsMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CounterpartyDetailsMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionToCounterpartyDetails

      if (mode != other.mode) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = mode.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionCounterpartyAddEditConfirmationFragmentToCounterpartyDetailsFragment(mode=$mode)"
  }

  public companion object {
    public fun actionToDetails(mode: CounterpartyDetailsMode): NavDirections =
        ActionToCounterpartyDetails(mode)
  }
}
