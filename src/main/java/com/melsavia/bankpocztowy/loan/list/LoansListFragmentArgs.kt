/*
 * Holds the single loans-list navigation argument, mode, and rebuilds it from a Bundle through
 * fromBundle, which rejects a missing or null value. Equality and hashing depend only on mode, so
 * two instances with the same mode compare equal.
 */
package com.melsavia.bankpocztowy.loan.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.loan.LoansMode
import java.io.Serializable

class LoansListFragmentArgs(
    val mode: LoansMode
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoansListFragmentArgs {
            // Sets the class loader before reading, so a custom Parcelable or Serializable value
            // can be unmarshalled with the app's classes.
            bundle.setClassLoader(LoansListFragmentArgs::class.java.classLoader)
            val __mode: LoansMode
            if (bundle.containsKey("mode")) {
                // The value is read only when LoansMode implements Parcelable or Serializable,
                // checked by reflection; otherwise an UnsupportedOperationException is thrown even
                // though the key exists.
                if (Parcelable::class.java.isAssignableFrom(LoansMode::class.java) || Serializable::class.java.isAssignableFrom(
                        LoansMode::class.java
                    )
                ) {
                    __mode = bundle.get("mode") as LoansMode?
                        ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        LoansMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return LoansListFragmentArgs(__mode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoansListFragmentArgs) return false
        if (mode != other.mode) return false
        return true
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "LoansListFragmentArgs(mode=$mode)"
    }
}
