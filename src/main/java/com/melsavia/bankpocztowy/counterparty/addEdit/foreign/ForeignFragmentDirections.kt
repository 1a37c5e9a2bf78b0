/*
 * Describes the move from the foreign add/edit screen to the foreign summary screen. It carries
 * the mode, the counterparty and the order id. actionToForeignSummary returns a private value
 * whose arguments property writes them under "mode", "counterparty" and "orderId". These are the
 * same keys and types that CounterpartyAddEditDomesticSummaryFragmentArgs.fromBundle requires, and
 * its actionId selects the action.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class ForeignFragmentDirections private constructor() {

    companion object {

        fun actionToForeignSummary(
            mode: CounterpartyAddEditMode,
            counterparty: Counterparty,
            orderId: String
        ): NavDirections = ActionToForeignSummary(mode, counterparty, orderId)

        /**
         * The private data class is reachable only through the factory above, and equal arguments
         * make equal directions.
         */
        private data class ActionToForeignSummary(
            val mode: CounterpartyAddEditMode,
            val counterparty: Counterparty,
            val orderId: String
        ) : NavDirections {

            // Every read builds a fresh Bundle from the stored fields.
            override val arguments: Bundle get() {
                val result = Bundle()
                // The Parcelable branch wins when a type implements both interfaces; otherwise an
                // enum or Serializable mode uses putSerializable.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    result.putParcelable("counterparty", this.counterparty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    result.putSerializable("counterparty", this.counterparty as Serializable)
                } else {
                    throw UnsupportedOperationException(Counterparty::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // orderId is non-null by type, so a reader that rejects null never sees null here;
                // an empty string is passed on unchanged.
                result.putString("orderId", this.orderId)
                return result
            }

            // Navigating with this id from a destination that has no such action makes
            // NavController throw IllegalArgumentException.
            override val actionId: Int get() =
                R.id.action_counterpartyAddEditForeignFragment_to_counterpartyAddEditForeignSummaryFragment
        }
    }
}
