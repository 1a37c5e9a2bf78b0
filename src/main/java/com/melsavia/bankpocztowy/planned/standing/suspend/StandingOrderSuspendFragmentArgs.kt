/*
 * Rebuilds the suspend screen's two required arguments, a standing order and a suspend mode, from
 * a navigation Bundle. fromBundle reads each key in turn, checks that its type can be stored in a
 * Bundle at all, and casts the stored value. It rejects a missing key or a null value with
 * IllegalArgumentException, so the constructor only ever receives non-null values.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import java.io.Serializable

data class StandingOrderSuspendFragmentArgs(
  val standingOrder: StandingOrder,
  val mode: StandingOrderSuspendMode
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StandingOrderSuspendFragmentArgs {
      // The class loader must be set before any get so that custom Parcelable classes can be
      // unmarshalled from the Bundle.
      bundle.setClassLoader(StandingOrderSuspendFragmentArgs::class.java.classLoader)
      val __standingOrder : StandingOrder?
      if (bundle.containsKey("standingOrder")) {
        // Throws UnsupportedOperationException when the type is neither Parcelable nor
        // Serializable, since a Bundle could not have held it.
        if (Parcelable::class.java.isAssignableFrom(StandingOrder::class.java) ||
            Serializable::class.java.isAssignableFrom(StandingOrder::class.java)) {
          __standingOrder = bundle.get("standingOrder") as StandingOrder?
        } else {
          throw UnsupportedOperationException(StandingOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__standingOrder == null) {
          throw IllegalArgumentException("Argument \"standingOrder\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"standingOrder\" is missing and does not have an android:defaultValue")
      }
      // Mode is read only after standingOrder succeeded, so a Bundle missing both keys reports
      // standingOrder first.
      val __mode : StandingOrderSuspendMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(StandingOrderSuspendMode::class.java) ||
            Serializable::class.java.isAssignableFrom(StandingOrderSuspendMode::class.java)) {
          __mode = bundle.get("mode") as StandingOrderSuspendMode?
        } else {
          throw UnsupportedOperationException(StandingOrderSuspendMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return StandingOrderSuspendFragmentArgs(__standingOrder, __mode)
    }
  }
}
