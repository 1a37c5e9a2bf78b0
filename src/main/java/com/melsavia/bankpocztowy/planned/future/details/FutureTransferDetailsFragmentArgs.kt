/*
 * Rebuilds the navigation arguments for the future-transfer details screen from a Bundle. It reads
 * the required "mode" entry and throws IllegalArgumentException when that entry is missing or
 * null.
 */
package com.melsavia.bankpocztowy.planned.future.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class FutureTransferDetailsFragmentArgs(
    val mode: FutureTransferDetailsMode
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FutureTransferDetailsFragmentArgs {
            // Sets the bundle's class loader so that the Parcelable mode subclasses can be
            // unmarshalled when the value is read.
            bundle.classLoader = FutureTransferDetailsFragmentArgs::class.java.classLoader
            val mode: FutureTransferDetailsMode?
            if (bundle.containsKey("mode")) {
                // FutureTransferDetailsMode extends Parcelable, so this check passes and the
                // UnsupportedOperationException branch is never reached for this type.
                if (Parcelable::class.java.isAssignableFrom(FutureTransferDetailsMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(FutureTransferDetailsMode::class.java)
                ) {
                    mode = bundle.get("mode") as FutureTransferDetailsMode?
                } else {
                    throw UnsupportedOperationException(FutureTransferDetailsMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            if (mode == null) {
                throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            }
            return FutureTransferDetailsFragmentArgs(mode)
        }
    }
}
