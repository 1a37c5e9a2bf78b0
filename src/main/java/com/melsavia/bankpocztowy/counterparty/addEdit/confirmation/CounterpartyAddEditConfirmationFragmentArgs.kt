/*
 * Rebuilds the confirmation screen's typed arguments from a Bundle. fromBundle reads mode, success
 * and counterparty in that order and fails at the first problem. A missing key or a null object
 * value throws IllegalArgumentException. A type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

data class CounterpartyAddEditConfirmationFragmentArgs(
    val mode: CounterpartyAddEditMode,
    val success: Boolean,
    val counterparty: Counterparty
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CounterpartyAddEditConfirmationFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the app's own
            // classes for mode and counterparty.
            bundle.classLoader = CounterpartyAddEditConfirmationFragmentArgs::class.java.classLoader
            val __mode : CounterpartyAddEditMode?
            if (bundle.containsKey("mode")) {
                // CounterpartyAddEditMode extends Parcelable, so this check passes and the value
                // is read with the untyped get and then cast.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
                    __mode = bundle.get("mode") as CounterpartyAddEditMode?
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present can still map to null, so presence and non-null are
                // checked separately.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __success : Boolean
            if (bundle.containsKey("success")) {
                // getBoolean runs only when the key exists, so its false default is never used in
                // place of a missing value.
                __success = bundle.getBoolean("success")
            } else {
                throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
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
            // Smart casts after the null checks let the nullable locals be passed as the class's
            // non-null properties.
            return CounterpartyAddEditConfirmationFragmentArgs(__mode, __success, __counterparty)
        }
    }
}
