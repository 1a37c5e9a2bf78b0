/*
 * Rebuilds the hold-details screen argument from a navigation Bundle under the NavArgs contract.
 * fromBundle requires the "holdData" key, a HoldData type that is Parcelable or Serializable, and
 * a non-null stored value, and throws for any of these that fails.
 */
package com.melsavia.bankpocztowy.holds.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.holds.HoldData
import java.io.Serializable

data class AccountHoldDetailsFragmentArgs(val holdData: HoldData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountHoldDetailsFragmentArgs {
            // The class loader is set before reading so that a stored app-defined HoldData can be
            // unmarshalled.
            bundle.classLoader = AccountHoldDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("holdData")) {
                throw IllegalArgumentException("Required argument \"holdData\" is missing and does not have an android:defaultValue")
            } else {
                // This tests the HoldData class itself, not the stored value, so it gives the same
                // result on every call.
                if (!Parcelable::class.java.isAssignableFrom(HoldData::class.java) && !Serializable::class.java.isAssignableFrom(
                        HoldData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        HoldData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A key present but holding null fails here, while a value of another type
                    // fails the cast.
                    val holdData = bundle["holdData"] as HoldData?
                        ?: throw IllegalArgumentException(
                            "Argument \"holdData\" is marked as non-null but was passed a null value."
                        )
                    return AccountHoldDetailsFragmentArgs(holdData)
                }
            }
        }
    }

}
