/*
 * Describes the move from the domestic summary screen to the confirmation screen.
 * actionToConfirmation wraps the mode, a success flag and the counterparty in a private value.
 * That value's arguments property packs the three into a Bundle under the keys "mode", "success"
 * and "counterparty", and its actionId names the navigation action to run. These key strings are
 * what the receiving side must look up.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The class is abstract and has a private constructor, so it is never instantiated; only its
 * companion is used.
 */
abstract class DomesticSummaryFragmentDirections private constructor() {

    companion object {

        fun actionToConfirmation(
            mode: CounterpartyAddEditMode,
            success: Boolean,
            counterparty: Counterparty
        ): NavDirections = ActionToConfirmation(mode, success, counterparty)

        /**
         * Being a data class, two directions built from equal values compare equal and share a
         * hash code.
         */
        private data class ActionToConfirmation(
            val mode: CounterpartyAddEditMode,
            val success: Boolean,
            val counterparty: Counterparty
        ) : NavDirections {

            // A new Bundle is built on every read, so changing a returned Bundle never alters
            // later reads.
            override val arguments: Bundle get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is written as
                // Parcelable. An enum is not Parcelable and falls through to putSerializable.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A primitive Boolean needs no type check and can always be stored.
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

            // NavController throws IllegalArgumentException if this action id cannot be resolved
            // from the current destination.
            override val actionId: Int get() =
                R.id.action_counterpartyAddEditDomesticSummaryFragment_to_counterpartyAddEditConfirmationFragment
        }
    }
}
