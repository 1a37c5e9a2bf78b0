/*
 * Reads the single required startFragmentType navigation argument from a Bundle into an immutable
 * NavArgs value. It throws instead of using a default when the argument is absent, null or of an
 * unsupported type.
 */
package com.melsavia.bankpocztowy.blik.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BlikSettingsLoadingFragmentArgs(
    val startFragmentType: StartFragmentType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlikSettingsLoadingFragmentArgs {
            // The class loader is set before any value is read, so the stored value is
            // deserialized with this class's loader.
            bundle.classLoader = BlikSettingsLoadingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("startFragmentType")) {
                throw IllegalArgumentException("Required argument \"startFragmentType\" is missing and does not have an android:defaultValue")
            } else {
                // This check depends only on StartFragmentType itself, so if that type implements
                // neither interface, every call throws, even when the key is present.
                val startFragmentType = if (Parcelable::class.java.isAssignableFrom(StartFragmentType::class.java) || Serializable::class.java.isAssignableFrom(StartFragmentType::class.java)) {
                    bundle["startFragmentType"] as StartFragmentType?
                } else {
                    throw UnsupportedOperationException(StartFragmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } ?: throw IllegalArgumentException("Argument \"startFragmentType\" is marked as non-null but was passed a null value.")
                return BlikSettingsLoadingFragmentArgs(startFragmentType)
            }
        }
    }
}
