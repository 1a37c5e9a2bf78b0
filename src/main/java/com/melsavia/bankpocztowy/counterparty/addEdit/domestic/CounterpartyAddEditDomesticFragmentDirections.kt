/*
 * Builds the navigation action from the domestic add/edit screen to its summary screen.
 * actionToSummary wraps mode, counterparty and orderId in a private ActionToSummary. Its actionId
 * is a fixed resource id, and its arguments Bundle is rebuilt on every read: mode and counterparty
 * are stored as Parcelable or Serializable, and orderId is stored as a string.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty

import java.io.Serializable

import pl.envelobank.aplikacja.R

/**
 * With a private constructor on an abstract class, no instance can be made, so the companion
 * factory is the only way to get an action.
 */
abstract class CounterpartyAddEditDomesticFragmentDirections private constructor() {
    companion object {
        fun actionToSummary(mode: CounterpartyAddEditMode, counterparty: Counterparty, orderId: String): NavDirections = ActionToSummary(mode, counterparty, orderId)
    }

    private data class ActionToSummary(val mode: CounterpartyAddEditMode, val counterparty: Counterparty, val orderId: String) : NavDirections {
        override val actionId: Int = R.id.action_counterpartyAddEditDomesticFragment_to_counterpartyAddEditDomesticSummaryFragment

        /**
         * Each access creates a fresh Bundle, so every read reflects the current values, and no
         * caller shares a Bundle with another.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()

                // Parcelable is tested before Serializable, so a type that implements both is
                // stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    bundle.putParcelable("mode", mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(
                        CounterpartyAddEditMode::class.java
                    )
                ) {
                    bundle.putSerializable("mode", mode as Serializable)
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    bundle.putParcelable("counterparty", counterparty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(
                        Counterparty::class.java
                    )
                ) {
                    bundle.putSerializable("counterparty", counterparty as Serializable)
                } else {
                    // Both type checks are compile-time facts, so building the Bundle either
                    // always works or always throws.
                    throw UnsupportedOperationException(Counterparty::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putString("orderId", orderId)

                return bundle
            }

        override fun toString(): String = "ActionCounterpartyAddEditDomesticFragmentToCounterpartyAddEditDomesticSummaryFragment(mode=" + mode +
            ", counterparty=" + counterparty + ", orderId=" + orderId + ")"
    }
}
