/*
 * Reads the three navigation arguments that the foreign-counterparty summary screen needs out of a
 * Bundle and holds them as one immutable value. fromBundle restores the Bundle's class loader and
 * then reads mode, counterparty and orderId in that order. It throws on the first one that is
 * missing or null, so a partly filled Bundle never produces an instance. equals and hashCode cover
 * all three fields, so two instances read from equivalent Bundles compare as the same arguments.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

/**
 * All three fields are non-null; when the values come from a Bundle, fromBundle checks this before
 * the constructor runs.
 */
class CounterpartyAddEditForeignSummaryArgs(
    public val mode: CounterpartyAddEditMode,
    public val counterparty: Counterparty,
    public val orderId: String
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterpartyAddEditForeignSummaryArgs) return false
        if (this.mode != other.mode) return false
        if (this.counterparty != other.counterparty) return false
        if (this.orderId != other.orderId) return false
        return true
    }

    /**
     * Combines the field hashes with the usual 31 multiplier, in the same order that equals checks
     * them, so equal instances hash equally; with field hashes 1, 2 and 3 the result is
     * (1*31+2)*31+3 = 1026.
     */
    public override fun hashCode(): Int {
        var result = this.mode.hashCode()
        result = 31 * result + this.counterparty.hashCode()
        result = 31 * result + this.orderId.hashCode()
        return result
    }

    public override fun toString(): String =
        "CounterpartyAddEditForeignSummaryFragmentArgs(mode=" + this.mode +
            ", counterparty=" + this.counterparty + ", orderId=" + this.orderId + ")"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CounterpartyAddEditForeignSummaryArgs {
            // This must be set before any read so that custom Parcelable or Serializable values
            // can be rebuilt with this module's classes; without it, unparcelling such types can
            // fail because their class is not found.
            bundle.setClassLoader(CounterpartyAddEditForeignSummaryArgs::class.java.getClassLoader())
            val __mode : CounterpartyAddEditMode?
            if (bundle.containsKey("mode")) {
                // The check looks at the declared class, not the stored value, so it passes
                // whenever CounterpartyAddEditMode is Parcelable or Serializable; if the Bundle
                // holds some other type under "mode", the cast below throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    __mode = bundle.get("mode") as CounterpartyAddEditMode?
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the message says which of the two cases happened.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __counterparty : Counterparty?
            if (bundle.containsKey("counterparty")) {
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java) ||
                        Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    __counterparty = bundle.get("counterparty") as Counterparty?
                } else {
                    throw UnsupportedOperationException(Counterparty::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__counterparty == null) {
                    throw IllegalArgumentException("Argument \"counterparty\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"counterparty\" is missing and does not have an android:defaultValue")
            }
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                // getString returns null both for a stored null and for a non-String value under
                // the key, and both cases fall into the null check below.
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three checks pass, so the constructor never receives a null.
            return CounterpartyAddEditForeignSummaryArgs(__mode, __counterparty, __orderId)
        }
    }
}
