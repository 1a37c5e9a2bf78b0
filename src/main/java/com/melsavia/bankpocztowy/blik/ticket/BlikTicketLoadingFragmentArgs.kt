/*
 * Rebuilds the loading screen's arguments from a Bundle, and startFragmentType is required.
 * fromBundle first sets the class loader, then checks in order that the key is present, that the
 * type can be stored, and that the value is non-null. A missing key or a null value throws
 * IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BlikTicketLoadingFragmentArgs(
  val startFragmentType: StartFragmentType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BlikTicketLoadingFragmentArgs {
      // Set before get so that the app's own parcelled classes can be created when the Bundle is
      // unparcelled.
      bundle.classLoader = BlikTicketLoadingFragmentArgs::class.java.classLoader
      val __startFragmentType : StartFragmentType?
      if (bundle.containsKey("startFragmentType")) {
        if (Parcelable::class.java.isAssignableFrom(StartFragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(StartFragmentType::class.java)) {
          // If the key holds a value of another type, this cast throws ClassCastException.
          __startFragmentType = bundle.get("startFragmentType") as StartFragmentType?
        } else {
          throw UnsupportedOperationException(StartFragmentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null stored under the key passes containsKey but is rejected here.
        if (__startFragmentType == null) {
          throw IllegalArgumentException("Argument \"startFragmentType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startFragmentType\" is missing and does not have an android:defaultValue")
      }
      return BlikTicketLoadingFragmentArgs(__startFragmentType)
    }
  }
}
