/*
 * Builds the navigation action from the prepaid summary screen to the confirmation screen. The
 * outer class has a private constructor and the action type is private, so the companion factory
 * is the only way to get one, and callers see it only as NavDirections. Each time arguments are
 * read, a fresh Bundle is filled with mode, success and counterparty.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

class CounterpartyAddEditPrepaidSummaryFragmentDirections private constructor() {
  private data class ActionCounterpartyAddEditPrepaidSummaryFragmentToCounterpartyAddEditConfirmationFragment(
    val mode: CounterpartyAddEditMode,
    val success: Boolean,
    val counterparty: Counterparty
  ) : NavDirections {
    /**
     * This id ties the bundle to the navigation graph action that targets the confirmation screen.
     */
    override val actionId: Int = R.id.action_counterpartyAddEditPrepaidSummaryFragment_to_counterpartyAddEditConfirmationFragment

    override val arguments: Bundle
    get() {
      // A new Bundle is built on every read of arguments, so later changes to one bundle do not
      // affect another.
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type that implements both is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("success", this.success)
      // Same order as for mode: putParcelable wins if Counterparty implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
        result.putParcelable("counterparty", this.counterparty as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
        result.putSerializable("counterparty", this.counterparty as Serializable)
      } else {
        throw UnsupportedOperationException(Counterparty::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * success has no default and is passed straight through, so each caller must state the outcome
     * it reports.
     */
    fun toConfirmationFragment(
      mode: CounterpartyAddEditMode,
      success: Boolean,
      counterparty: Counterparty
    ): NavDirections = ActionCounterpartyAddEditPrepaidSummaryFragmentToCounterpartyAddEditConfirmationFragment(mode, success, counterparty)
  }
}
