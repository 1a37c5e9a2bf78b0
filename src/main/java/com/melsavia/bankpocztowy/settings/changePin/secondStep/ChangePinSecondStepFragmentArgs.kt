/*
 * Rebuilds the change-PIN second-step argument, a single required ChangePinData, from a navigation
 * Bundle. Equality and hashing use only that value. fromBundle reads the "changePinData" key and
 * throws rather than returning an object without it.
 */
package com.melsavia.bankpocztowy.settings.changePin.secondStep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import java.io.Serializable

data class ChangePinSecondStepFragmentArgs(
    val changePinData: ChangePinData
) : NavArgs {
    override fun hashCode(): Int {
        return changePinData.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only when the runtime classes match exactly, so a subclass instance is never
        // equal, even with the same ChangePinData.
        if (other != null && this::class.java == other::class.java) {
            other as ChangePinSecondStepFragmentArgs
            if (this.changePinData != other.changePinData) return false
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePinSecondStepFragmentArgs {
            // Sets the Bundle's class loader to this class's loader, so a stored ChangePinData can
            // be unparcelled with the app's classes.
            bundle.classLoader = ChangePinSecondStepFragmentArgs::class.java.classLoader
            val __changePinData : ChangePinData?
            if (bundle.containsKey("changePinData")) {
                // The type check runs before the read, so a ChangePinData that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException even when
                // the key is present.
                if (Parcelable::class.java.isAssignableFrom(ChangePinData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChangePinData::class.java)) {
                    __changePinData = bundle.get("changePinData") as ChangePinData?
                } else {
                    throw UnsupportedOperationException(ChangePinData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because the argument is
                // non-null.
                if (__changePinData == null) {
                    throw IllegalArgumentException("Argument \"changePinData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changePinData\" is missing and does not have an android:defaultValue")
            }
            return ChangePinSecondStepFragmentArgs(__changePinData)
        }
    }
}
