/*
 * Typed navigation arguments for the result fragment, holding one required NavigationResultData.
 * fromBundle unpacks it from the fragment's argument Bundle and throws if it is missing or null.
 */
package com.melsavia.bankpocztowy.resultScreens.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class NavigationResultScreenArgs(
    val resultData: NavigationResultData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationResultScreenArgs {
            // The class loader is set first so that the Bundle can unmarshal the app's own
            // Parcelable class when the value is read.
            bundle.classLoader = NavigationResultScreenArgs::class.java.classLoader
            val _resultData: NavigationResultData?
            if (bundle.containsKey("resultData")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationResultData::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationResultData::class.java)
                ) {
                    _resultData = bundle.get("resultData") as NavigationResultData?
                } else {
                    throw UnsupportedOperationException(NavigationResultData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-null.
                if (_resultData == null) {
                    throw IllegalArgumentException("Argument \"resultData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a Bundle without this key cannot produce arguments
                // and fails here.
                throw IllegalArgumentException("Required argument \"resultData\" is missing and does not have an android:defaultValue")
            }
            return NavigationResultScreenArgs(_resultData)
        }
    }

    override fun toString(): String =
        "NavigationResultScreenFragmentArgs(resultData=$resultData)"

}
