/*
 * Rebuilds this screen's two required arguments from a Bundle and throws instead of falling back
 * to defaults. fromBundle reads the transaction first and then the boolean flag, and fails on the
 * first one that is missing or invalid.
 */
package com.melsavia.bankpocztowy.prisaren.reject

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import java.io.Serializable

data class Transaction3DSRejectFragmentArgs(
    val transaction: Transaction3DSData,
    val resultCanReturnToList: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Transaction3DSRejectFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the app's own
            // Transaction3DSData class.
            bundle.classLoader = Transaction3DSRejectFragmentArgs::class.java.classLoader
            val __transaction : Transaction3DSData?
            if (bundle.containsKey("transaction")) {
                // The value is read only when the type is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown before anything is read.
                if (Parcelable::class.java.isAssignableFrom(Transaction3DSData::class.java) ||
                    Serializable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                    __transaction = bundle.get("transaction") as Transaction3DSData?
                } else {
                    throw UnsupportedOperationException(Transaction3DSData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so the
                // non-null field never receives null.
                if (__transaction == null) {
                    throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            val __resultCanReturnToList : Boolean
            if (bundle.containsKey("resultCanReturnToList")) {
                // getBoolean is reached only after containsKey succeeds, so a missing flag throws
                // instead of quietly reading as false.
                __resultCanReturnToList = bundle.getBoolean("resultCanReturnToList")
            } else {
                throw IllegalArgumentException("Required argument \"resultCanReturnToList\" is missing and does not have an android:defaultValue")
            }
            return Transaction3DSRejectFragmentArgs(__transaction, __resultCanReturnToList)
        }
    }
}
