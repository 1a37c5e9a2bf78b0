/*
 * Reads the two required navigation arguments, a String under "label" and a
 * CounterpartyAddEditMode under "mode", from a Bundle into an immutable NavArgs value. decode
 * checks the keys in order, label first, and throws IllegalArgumentException when a key is absent
 * or holds null. fromBundle is the static entry point and only delegates to decode.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode

import java.io.Serializable

data class CounterpartyAddEditDomesticArgs(val label: String, val mode: CounterpartyAddEditMode) : NavArgs {
    override fun toString(): String = "CounterpartyAddEditDomesticFragmentArgs(label=" + label + ", mode=" + mode + ")"

    companion object {
        fun decode(bundle: Bundle): CounterpartyAddEditDomesticArgs {
            // The class loader is set before any read so that a Parcelable mode can be rebuilt
            // with this app's classes.
            bundle.classLoader = CounterpartyAddEditDomesticArgs::class.java.classLoader
            val label: String = if (bundle.containsKey("label")) {
                bundle.getString("label") ?: throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            val mode : CounterpartyAddEditMode = if (bundle.containsKey("mode")) {
                // This type test is fixed at compile time: if the mode type were neither
                // Parcelable nor Serializable, every decode with the key present would throw.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) || Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    bundle.get("mode") as CounterpartyAddEditMode? ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return CounterpartyAddEditDomesticArgs(label, mode)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle) = decode(bundle)
    }
}
