/*
 * Turns a navigation Bundle back into the two arguments the operation details screen needs.
 * fromBundle reads the required "data" entry and the optional "openedBy" entry and returns them as
 * one immutable value. A missing or null "data" throws IllegalArgumentException, while a missing
 * "openedBy" falls back to HISTORY.
 */
package com.melsavia.bankpocztowy.history.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import java.io.Serializable

data class HistoryDetailsFragmentArgs(
    val data: OperationData,
    val openedBy: OpenedBy
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryDetailsFragmentArgs {
            // The class loader is set before any get so the bundle can unmarshal the app's own
            // Parcelable or Serializable classes.
            bundle.classLoader = HistoryDetailsFragmentArgs::class.java.classLoader
            val __data : OperationData?
            if (bundle.containsKey("data")) {
                // The check is made at run time on the class itself, so for a given OperationData
                // it always gives the same answer; when it is false, the mere presence of the key
                // throws.
                if (Parcelable::class.java.isAssignableFrom(OperationData::class.java) ||
                    Serializable::class.java.isAssignableFrom(OperationData::class.java)) {
                    __data = bundle.get("data") as OperationData?
                } else {
                    throw UnsupportedOperationException(OperationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but holds null is rejected; only an openedBy key that is
                // wholly absent gets a default.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __openedBy : OpenedBy?
            if (bundle.containsKey("openedBy")) {
                if (Parcelable::class.java.isAssignableFrom(OpenedBy::class.java) ||
                    Serializable::class.java.isAssignableFrom(OpenedBy::class.java)) {
                    __openedBy = bundle.get("openedBy") as OpenedBy?
                } else {
                    throw UnsupportedOperationException(OpenedBy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__openedBy == null) {
                    throw IllegalArgumentException("Argument \"openedBy\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle that holds only "data" yields openedBy = HISTORY.
                __openedBy = OpenedBy.HISTORY
            }
            return HistoryDetailsFragmentArgs(__data, __openedBy)
        }
    }
}
