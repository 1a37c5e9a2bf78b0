/*
 * Reads the requestor screen's navigation arguments from a Bundle: an optional prefetched
 * CustomerRequestsData and a flag for the access-blocked path. Each falls back to the constructor
 * default when its key is absent.
 */
package com.melsavia.bankpocztowy.requestor.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import java.io.Serializable

data class RequestorFragmentArgs(
    val requests: CustomerRequestsData? = null,
    val canShowAccessBlocked: Boolean = true
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestorFragmentArgs {
            // Uses this class's loader so the Bundle can unmarshal the app's own parcelable or
            // serializable types.
            bundle.classLoader = RequestorFragmentArgs::class.java.classLoader
            val __requests : CustomerRequestsData?
            if (bundle.containsKey("requests")) {
                // The value is only read if the type is Parcelable or Serializable; otherwise this
                // throws UnsupportedOperationException even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(CustomerRequestsData::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerRequestsData::class.java)) {
                    __requests = bundle.get("requests") as CustomerRequestsData?
                } else {
                    throw UnsupportedOperationException(CustomerRequestsData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __requests = null
            }
            val __canShowAccessBlocked : Boolean
            if (bundle.containsKey("canShowAccessBlocked")) {
                __canShowAccessBlocked = bundle.getBoolean("canShowAccessBlocked")
            } else {
                // An absent key means true, the same as the constructor default.
                __canShowAccessBlocked = true
            }
            return RequestorFragmentArgs(__requests, __canShowAccessBlocked)
        }
    }
}
