/*
 * Rebuilds the access-blocked screen's arguments from a Bundle by reading the optional "requests"
 * entry that RequestorToAccessBlockedAction writes.
 */
package com.melsavia.bankpocztowy.requestor.lock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import java.io.Serializable

data class AccessBlockedFragmentArgs(val requests: CustomerRequestsData?) : NavArgs {

    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccessBlockedFragmentArgs {
            // Sets the class loader before reading so that app-defined Parcelable classes can be
            // unmarshalled.
            bundle.classLoader = AccessBlockedFragmentArgs::class.java.classLoader
            return AccessBlockedFragmentArgs(
                if (bundle.containsKey("requests")) {
                    val parcelableClass = CustomerRequestsData::class.java
                    when {
                        // The check looks at the class itself, not at the stored value. Both
                        // branches cast the same way, and a class that is neither Parcelable nor
                        // Serializable throws here.
                        Parcelable::class.java.isAssignableFrom(parcelableClass) -> bundle["requests"] as CustomerRequestsData?
                        Serializable::class.java.isAssignableFrom(parcelableClass) -> bundle["requests"] as CustomerRequestsData?
                        else -> throw UnsupportedOperationException(CustomerRequestsData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            )
        }
    }
}
