/*
 * Reads the required, non-null type argument of the confirmation screen out of a navigation Bundle
 * for use with navArgs.
 */
package com.melsavia.bankpocztowy.contact.callinfo.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CallInfoConfirmationFragmentArgs(
    val type: ConfirmationType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallInfoConfirmationFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the ConfirmationType value
            // with this app's classes.
            bundle.classLoader = CallInfoConfirmationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Rejects a type that a Bundle could not hold as Parcelable or Serializable. Kotlin
            // enums pass because they are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                throw UnsupportedOperationException(ConfirmationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A missing key was already rejected above, so null here means the key is present but
            // holds a null value.
            @Suppress("UNCHECKED_CAST")
            val confirmationType = bundle.get("type") as ConfirmationType?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return CallInfoConfirmationFragmentArgs(confirmationType)
        }
    }
}
