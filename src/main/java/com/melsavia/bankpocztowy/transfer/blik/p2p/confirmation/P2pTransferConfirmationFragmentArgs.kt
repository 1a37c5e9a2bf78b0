/*
 * Holds the single required confirmation-type argument for the confirmation screen and rebuilds it
 * from a navigation Bundle, rejecting bundles in which the value is absent or null.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class P2pTransferConfirmationFragmentArgs(
    val type: ConfirmationType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): P2pTransferConfirmationFragmentArgs {
            bundle.classLoader = P2pTransferConfirmationFragmentArgs::class.java.classLoader
            // A missing key is rejected before any type check, so every navigation to this screen
            // must supply the type.
            if (!bundle.containsKey("type")) {
                throw java.lang.IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // The Parcelable/Serializable check only decides whether the value may be read; an
            // enum passes it because Java enums implement Serializable.
            val type: ConfirmationType?
            if (!Parcelable::class.java.isAssignableFrom(
                    ConfirmationType::class.java
                ) && !Serializable::class.java.isAssignableFrom(
                    ConfirmationType::class.java
                )
            ) {
                throw java.lang.UnsupportedOperationException(
                    ConfirmationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // bundle.get returns the stored object untyped, so a value of any other type
                // stored under this key fails the cast with ClassCastException.
                type = bundle.get("type") as ConfirmationType?
                if (type == null) {
                    throw java.lang.IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            }
            return P2pTransferConfirmationFragmentArgs(type)
        }
    }
}
