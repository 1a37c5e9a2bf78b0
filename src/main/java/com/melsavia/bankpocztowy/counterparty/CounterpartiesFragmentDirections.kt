/*
 * Builds the navigation requests that leave the counterparty list. Each companion factory wraps
 * its arguments in a private NavDirections class that holds a fixed action id. When arguments is
 * read, the getter packs label as a String and mode as a Parcelable or Serializable under the keys
 * "label" and "mode". The prepaid, payer and domestic add/edit actions carry a label and a mode,
 * while the foreign add/edit and details actions carry only a mode. Callers see only the
 * NavDirections interface, never the concrete classes.
 */
package com.melsavia.bankpocztowy.counterparty

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The class is abstract and has only a companion, so it is never instantiated; callers go through
 * the factories, e.g. CounterpartiesFragmentDirections.actionToDetails(mode).
 */
abstract class CounterpartiesFragmentDirections {
    companion object {
        /**
         * Every factory returns the interface type, so the private data classes below can change
         * shape without touching callers.
         */
        fun actionToAddEditPrepaid(label: String, mode: CounterpartyAddEditMode): NavDirections =
            ActionToAddEditPrepaid(label, mode)

        fun actionToAddEditPayer(label: String, mode: CounterpartyAddEditMode): NavDirections =
            ActionToAddEditPayer(label, mode)

        fun actionToAddEditDomestic(label: String, mode: CounterpartyAddEditMode): NavDirections =
            ActionToAddEditDomestic(label, mode)

        /**
         * No label parameter here, so the resulting Bundle holds only the "mode" entry.
         */
        fun actionToAddEditForeign(mode: CounterpartyAddEditMode): NavDirections =
            ActionToAddEditForeign(mode)

        /**
         * Takes CounterpartyDetailsMode, not the add/edit mode type, so its serialization check is
         * separate from the other four.
         */
        fun actionToDetails(mode: CounterpartyDetailsMode): NavDirections =
            ActionToDetails(mode)
    }

    /**
     * Being a data class, two instances with equal label and mode compare equal and share a hash
     * code.
     */
    private data class ActionToAddEditPrepaid(
        val label: String,
        val mode: CounterpartyAddEditMode
    ) : NavDirections {
        /**
         * Fixed per class; the arguments never change which action is used.
         */
        override val actionId: Int = R.id.action_counterpartiesFragment_to_counterpartyAddEditPrepaidFragment

        /**
         * This is a getter, not a stored field, so every read builds a fresh Bundle from the
         * current properties, and edits to one returned Bundle do not reach the next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // Keys are plain strings, so renaming one moves the value to a different slot in
                // the Bundle.
                putString("label", this@ActionToAddEditPrepaid.label)
                // The check tests the declared class, not the runtime value, so the same branch
                // runs on every read, and Parcelable is chosen when the type is both. If neither
                // holds, the throw happens each time arguments is read, not when the factory
                // builds the direction.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putParcelable("mode", this@ActionToAddEditPrepaid.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putSerializable("mode", this@ActionToAddEditPrepaid.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CounterpartyAddEditMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        /**
         * This replaces the data class text with an action-style name for logs, e.g.
         * "...PrepaidFragment(label=Rent, mode=...)".
         */
        override fun toString(): String =
            "ActionCounterpartiesFragmentToCounterpartyAddEditPrepaidFragment(label=$label, mode=$mode)"
    }

    private data class ActionToAddEditPayer(
        val label: String,
        val mode: CounterpartyAddEditMode
    ) : NavDirections {
        override val actionId: Int = R.id.action_counterpartiesFragment_to_counterpartyAddEditPayerFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("label", this@ActionToAddEditPayer.label)
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putParcelable("mode", this@ActionToAddEditPayer.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putSerializable("mode", this@ActionToAddEditPayer.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CounterpartyAddEditMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override fun toString(): String =
            "ActionCounterpartiesFragmentToCounterpartyAddEditPayerFragment(label=$label, mode=$mode)"
    }

    private data class ActionToAddEditDomestic(
        val label: String,
        val mode: CounterpartyAddEditMode
    ) : NavDirections {
        /**
         * Same Bundle layout as the prepaid and payer actions; only the action id and the toString
         * name differ.
         */
        override val actionId: Int = R.id.action_counterpartiesFragment_to_counterpartyAddEditDomesticFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("label", this@ActionToAddEditDomestic.label)
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putParcelable("mode", this@ActionToAddEditDomestic.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putSerializable("mode", this@ActionToAddEditDomestic.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CounterpartyAddEditMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override fun toString(): String =
            "ActionCounterpartiesFragmentToCounterpartyAddEditDomesticFragment(label=$label, mode=$mode)"
    }

    /**
     * Has a single property, so equality depends on mode alone.
     */
    private data class ActionToAddEditForeign(
        val mode: CounterpartyAddEditMode
    ) : NavDirections {
        override val actionId: Int = R.id.action_counterpartiesFragment_to_counterpartyAddEditForeignFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // With no label entry, this Bundle holds at most one key.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putParcelable("mode", this@ActionToAddEditForeign.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    putSerializable("mode", this@ActionToAddEditForeign.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CounterpartyAddEditMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override fun toString(): String =
            "ActionCounterpartiesFragmentToCounterpartyAddEditForeignFragment(mode=$mode)"
    }

    /**
     * Equality and the Bundle depend only on the details mode.
     */
    private data class ActionToDetails(
        val mode: CounterpartyDetailsMode
    ) : NavDirections {
        override val actionId: Int = R.id.action_counterpartiesFragment_to_counterpartyDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Same branch order as the add/edit actions, applied to the details mode type.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyDetailsMode::class.java)) {
                    putParcelable("mode", this@ActionToDetails.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CounterpartyDetailsMode::class.java)) {
                    putSerializable("mode", this@ActionToDetails.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CounterpartyDetailsMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        /**
         * Unlike the add/edit strings, this one shows only mode.
         */
        override fun toString(): String =
            "ActionCounterpartiesFragmentToCounterpartyDetailsFragment(mode=$mode)"
    }
}
