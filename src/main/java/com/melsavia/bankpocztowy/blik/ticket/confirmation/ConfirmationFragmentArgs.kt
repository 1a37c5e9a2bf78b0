/*
 * Reads the required "confirmationType" navigation argument out of a Bundle and wraps it in a
 * typed object that is equal to another only when both hold the same ConfirmationType. The
 * companion's fromBundle is the shown way in: it accepts the value only when the key is present,
 * the type can live in a Bundle, and the stored value is non-null, and otherwise throws.
 */
package com.melsavia.bankpocztowy.blik.ticket.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ConfirmationFragmentArgs(
    val confirmationType: ConfirmationType
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfirmationFragmentArgs

        if (confirmationType != other.confirmationType) return false

        return true
    }

    override fun hashCode(): Int {
        return confirmationType.hashCode()
    }

    override fun toString(): String {
        return "BlikTransactionConfirmationFragmentArgs(confirmationType=$confirmationType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so a
            // Parcelable or Serializable value can be rebuilt with the app's own classes.
            bundle.classLoader = ConfirmationFragmentArgs::class.java.classLoader
            val __confirmationType : ConfirmationType?
            if (bundle.containsKey("confirmationType")) {
                // Java enums are Serializable, so an enum ConfirmationType passes this check; a
                // type that is neither Parcelable nor Serializable cannot be stored in a Bundle
                // and fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                    __confirmationType = bundle.get("confirmationType") as ConfirmationType?
                } else {
                    throw UnsupportedOperationException(ConfirmationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key, so
                // the returned object never holds a null type.
                if (__confirmationType == null) {
                    throw IllegalArgumentException("Argument \"confirmationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmationType\" is missing and does not have an android:defaultValue")
            }
            return ConfirmationFragmentArgs(__confirmationType)
        }
    }
}
