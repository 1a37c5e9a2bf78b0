/*
 * Reads the details screen's navigation arguments back out of a Bundle. Both a non-null
 * transaction and the resultCanReturnToList flag are required. A missing or null value throws
 * IllegalArgumentException instead of falling back to a default.
 */
package com.melsavia.bankpocztowy.prisaren.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import java.io.Serializable

data class Transaction3DSDetailsFragmentArgs(
    val transaction: Transaction3DSData,
    val resultCanReturnToList: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Transaction3DSDetailsFragmentArgs {
            // Setting the class loader first lets the bundle unparcel Transaction3DSData, which is
            // an app class rather than a framework one.
            bundle.classLoader = Transaction3DSDetailsFragmentArgs::class.java.classLoader
            val __oTransaction : Transaction3DSData?
            if (bundle.containsKey("transaction")) {
                // Only types a Bundle can hold as Parcelable or Serializable are read; for any
                // other type this throws before the bundle value is touched.
                if (Parcelable::class.java.isAssignableFrom(Transaction3DSData::class.java) ||
                    Serializable::class.java.isAssignableFrom(Transaction3DSData::class.java)
                ) {
                    __oTransaction = bundle.get("transaction") as Transaction3DSData?
                } else {
                    throw UnsupportedOperationException(
                        Transaction3DSData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__oTransaction == null) {
                    throw IllegalArgumentException(
                        "Argument \"transaction\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"transaction\" is missing and does not have an android:defaultValue"
                )
            }
            val __oResultCanReturnToList : Boolean
            if (bundle.containsKey("resultCanReturnToList")) {
                // getBoolean on its own would return false for a missing key, so the containsKey
                // check is what makes the flag mandatory.
                __oResultCanReturnToList = bundle.getBoolean("resultCanReturnToList")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"resultCanReturnToList\" is missing and does not have an " +
                            "android:defaultValue"
                )
            }
            return Transaction3DSDetailsFragmentArgs(
                __oTransaction,
                __oResultCanReturnToList
            )
        }
    }
}
