/*
 * Holds the label and mode arguments for the payer add/edit screen and restores them from a
 * Bundle. fromBundle sets the class loader and then reads label before mode. It throws
 * IllegalArgumentException for a missing key or a null value, and UnsupportedOperationException if
 * the mode type cannot be stored in a Bundle. equals and hashCode cover both fields.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import java.io.Serializable

public class CounterpartyAddEditPayerArgs(
    public val label: String,
    public val mode: CounterpartyAddEditMode
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterpartyAddEditPayerArgs) return false
        if (this.label != other.label) return false
        if (this.mode != other.mode) return false
        return true
    }

    /**
     * label comes first, in the same order as equals; a label hash of 4 and a mode hash of 7 give
     * 4*31+7 = 131.
     */
    public override fun hashCode(): Int {
        var result = this.label.hashCode()
        result = 31 * result + this.mode.hashCode()
        return result
    }

    public override fun toString(): String =
        "CounterpartyAddEditPayerFragmentArgs(label=" + this.label + ", mode=" + this.mode + ")"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CounterpartyAddEditPayerArgs {
            // This must happen before mode is read, because mode may be a custom Parcelable or
            // Serializable class.
            bundle.setClassLoader(CounterpartyAddEditPayerArgs::class.java.getClassLoader())
            val __label : String?
            if (bundle.containsKey("label")) {
                // An empty label passes; only a null or a non-String value is rejected.
                __label = bundle.getString("label")
                if (__label == null) {
                    throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            val __mode : CounterpartyAddEditMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    // A value of another type under "mode" makes this cast throw
                    // ClassCastException rather than IllegalArgumentException.
                    __mode = bundle.get("mode") as CounterpartyAddEditMode?
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return CounterpartyAddEditPayerArgs(__label, __mode)
        }
    }
}
