/*
 * Builds the navigation action that leads from the payer add/edit screen to the payer summary
 * screen, carrying mode, counterparty and orderId. actionToSummary wraps the values in a private
 * NavDirections implementation. The Navigation library then uses actionId for the target and
 * arguments for the Bundle. The Bundle uses the keys mode, counterparty and orderId, the same
 * names and types that CounterpartyAddEditForeignSummaryArgs.fromBundle requires.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

public abstract class CounterpartyAddEditPayerDirections {
    private class ActionToPayerSummary(
        public val mode: CounterpartyAddEditMode,
        public val counterparty: Counterparty,
        public val orderId: String
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_counterpartyAddEditPayerFragment_to_counterpartyAddEditPayerSummaryFragment

        /**
         * Rebuilt on every read; both object values go through the same choice of Parcelable
         * first, then Serializable, while orderId is stored as a plain String.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException("${CounterpartyAddEditMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // If Counterparty implemented neither interface, this getter would throw every
                // time the arguments are read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    result.putParcelable("counterparty", this.counterparty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    result.putSerializable("counterparty", this.counterparty as Serializable)
                } else {
                    throw UnsupportedOperationException("${Counterparty::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // An empty orderId is stored as it is; nothing here checks its content.
                result.putString("orderId", this.orderId)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToPayerSummary) return false
            if (this.mode != other.mode) return false
            if (this.counterparty != other.counterparty) return false
            if (this.orderId != other.orderId) return false
            return true
        }

        /**
         * Uses the same 31-based combination in the same field order as equals; hashes of 2, 3 and
         * 4 give (2*31+3)*31+4 = 2019.
         */
        public override fun hashCode(): Int {
            var result = this.mode.hashCode()
            result = 31 * result + this.counterparty.hashCode()
            result = 31 * result + this.orderId.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionCounterpartyAddEditPayerFragmentToCounterpartyAddEditPayerSummaryFragment(mode=" +
                    this.mode + ", counterparty=" + this.counterparty + ", orderId=" + this.orderId +
                    ")"
    }

    public companion object {
        /**
         * Each call creates a new action object, but two calls with equal values compare equal
         * through the equals above.
         */
        public fun actionToSummary(
            mode: CounterpartyAddEditMode,
            counterparty: Counterparty,
            orderId: String
        ): NavDirections = ActionToPayerSummary(mode, counterparty, orderId)
    }
}
