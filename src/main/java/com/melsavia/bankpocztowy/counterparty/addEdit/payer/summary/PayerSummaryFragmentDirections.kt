/*
 * Builds the navigation action from the payer summary screen to the confirmation screen.
 * actionToConfirmation wraps mode, a success flag and the counterparty in a private NavDirections
 * value. A NavController can then read its action id and argument Bundle.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class PayerSummaryFragmentDirections {
    companion object {
        /**
         * Callers get only the NavDirections interface, so the concrete action class stays private
         * to this file.
         */
        fun actionToConfirmation(
            mode: CounterpartyAddEditMode,
            success: Boolean,
            counterparty: Counterparty
        ): NavDirections = ActionToConfirmation(mode, success, counterparty)
    }
    private data class ActionToConfirmation(
        val mode: CounterpartyAddEditMode,
        val success: Boolean,
        val counterparty: Counterparty
    ) : NavDirections {
        /**
         * A new Bundle is built on every read of this property, so callers never share one
         * instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type that implements both is
                // stored as Parcelable under "mode".
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The flag is a plain boolean, so it needs no type check.
                result.putBoolean("success", this.success)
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

        /**
         * The navigation action's resource id, which a NavController looks up together with the
         * arguments above.
         */
        override val actionId: Int = R.id.action_counterpartyAddEditPayerSummaryFragment_to_counterpartyAddEditConfirmationFragment

        override fun toString(): String =
            "ActionCounterpartyAddEditPayerSummaryFragmentToCounterpartyAddEditConfirmationFragment(mode=" + mode +
                    ", success=" + success + ", counterparty=" + counterparty + ")"
    }
}
