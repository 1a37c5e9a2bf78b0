/*
 * Builds the navigation action from the prepaid add/edit screen to its summary screen.
 * actionToSummary wraps mode, counterparty and orderId in a private NavDirections. Its actionId
 * names the navigation action, and its arguments getter packs the three values into a Bundle under
 * the keys "mode", "counterparty" and "orderId". The receiving side has to read those same keys.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class CounterpartyAddEditPrepaidFragmentDirections {
  /**
   * Being a data class, two directions holding equal mode, counterparty and orderId compare equal.
   */
  private data class ActionCounterpartyAddEditPrepaidFragmentToCounterpartyAddEditPrepaidSummaryFragment(
    val mode: CounterpartyAddEditMode,
    val counterparty: Counterparty,
    val orderId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_counterpartyAddEditPrepaidFragment_to_counterpartyAddEditPrepaidSummaryFragment

    /**
     * A new Bundle is built on every read of arguments, so callers never share or mutate one
     * instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type that is both Parcelable and Serializable goes
        // through putParcelable. An enum type falls through to putSerializable.
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same order applies to counterparty. If its type were neither Parcelable nor
        // Serializable, the throw would happen each time arguments is read, not when
        // actionToSummary is called.
        if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
          result.putParcelable("counterparty", this.counterparty as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
          result.putSerializable("counterparty", this.counterparty as Serializable)
        } else {
          throw UnsupportedOperationException(Counterparty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // orderId is a plain String and is stored without any type check.
        result.putString("orderId", this.orderId)
        return result
      }
  }

  companion object {
    /**
     * JvmStatic lets Java callers invoke actionToSummary directly on the class instead of through
     * Companion.
     */
    @JvmStatic
    fun actionToSummary(
      mode: CounterpartyAddEditMode,
      counterparty: Counterparty,
      orderId: String
    ): NavDirections =
        ActionCounterpartyAddEditPrepaidFragmentToCounterpartyAddEditPrepaidSummaryFragment(mode,
        counterparty, orderId)
  }
}
