/*
 * Rebuilds the navigation arguments for the future-transfer delete screen from a Bundle into a
 * data class holding one required FutureTransferOperation. fromBundle checks, in order, that the
 * key is present, that the type can be stored in a bundle, and that the value is non-null. It
 * throws instead of returning partial arguments.
 */
package com.melsavia.bankpocztowy.planned.future.delete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import java.io.Serializable

data class FutureTransferDeleteFragmentArgs(
    val futureTransfer: FutureTransferOperation,
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName", "PropertyName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FutureTransferDeleteFragmentArgs {
            val __bundle = bundle
            val __futureTransfer : FutureTransferOperation?
            __bundle.setClassLoader(FutureTransferDeleteFragmentArgs::class.java.classLoader)
            if (__bundle.containsKey("futureTransfer")) {
                // The check looks at the declared class, not the stored value, so a type that is
                // neither Parcelable nor Serializable fails here even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(FutureTransferOperation::class.java) ||
                        Serializable::class.java.isAssignableFrom(FutureTransferOperation::class.java)) {
                    __futureTransfer = __bundle.get("futureTransfer") as FutureTransferOperation?
                } else {
                    throw UnsupportedOperationException(FutureTransferOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected just like a missing key.
                if (__futureTransfer == null) {
                    throw IllegalArgumentException("Argument \"futureTransfer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"futureTransfer\" is missing and does not have an android:defaultValue")
            }
            return FutureTransferDeleteFragmentArgs(__futureTransfer)
        }
    }
}
