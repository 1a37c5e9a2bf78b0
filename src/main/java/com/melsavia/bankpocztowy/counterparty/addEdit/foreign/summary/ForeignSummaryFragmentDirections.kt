/*
 * Builds the navigation action that leads from the foreign-counterparty summary screen to the
 * confirmation screen, carrying mode, a success flag and the counterparty. The companion factory
 * is the public entry point and returns the private action class typed as NavDirections, so
 * callers cannot reach its fields. The Navigation library uses actionId to pick the destination
 * and reads arguments to get the Bundle, which the getter packs anew on each access.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

public abstract class ForeignSummaryFragmentDirections {
    private class ActionToConfirmation(
        public val mode: CounterpartyAddEditMode,
        public val success: Boolean,
        public val counterparty: Counterparty
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_counterpartyAddEditForeignSummaryFragment_to_counterpartyAddEditConfirmationFragment

        /**
         * A fresh Bundle is built on every read, so changes to a returned Bundle do not affect
         * later reads; the receiving side has to read the same keys "mode", "success" and
         * "counterparty".
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type that implements both is
                // stored as Parcelable; a type that implements neither fails here, when navigation
                // runs, rather than when the action is created.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException("${CounterpartyAddEditMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("success", this.success)
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    result.putParcelable("counterparty", this.counterparty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    result.putSerializable("counterparty", this.counterparty as Serializable)
                } else {
                    throw UnsupportedOperationException("${Counterparty::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToConfirmation) return false
            if (this.mode != other.mode) return false
            if (this.success != other.success) return false
            if (this.counterparty != other.counterparty) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = this.mode.hashCode()
            // The Boolean contributes 1 or 0; with a mode hash of 5, success true and a
            // counterparty hash of 2, the result is (5*31+1)*31+2 = 4838.
            result = 31 * result + (if (this.success) 1 else 0)
            result = 31 * result + this.counterparty.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionCounterpartyAddEditForeignSummaryFragmentToCounterpartyAddEditConfirmationFragment(mode=" +
                    this.mode + ", success=" + this.success + ", counterparty=" + this.counterparty +
                    ")"
    }

    public companion object {
        /**
         * This is the only way to obtain the action; the three values are stored exactly as given,
         * with no checks.
         */
        public fun actionToConfirmation(
            mode: CounterpartyAddEditMode,
            success: Boolean,
            counterparty: Counterparty
        ): NavDirections = ActionToConfirmation(mode, success, counterparty)
    }
}
