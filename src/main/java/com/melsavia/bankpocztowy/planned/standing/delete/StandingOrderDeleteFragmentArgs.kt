/*
 * Rebuilds the delete screen's single argument, a StandingOrder, from a navigation Bundle, and
 * fails fast when it is absent, null or of an unusable type. fromBundle is the only entry point
 * and returns the wrapped order.
 */
package com.melsavia.bankpocztowy.planned.standing.delete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import java.io.Serializable

data class StandingOrderDeleteFragmentArgs(val standingOrder: StandingOrder) :
    NavArgs {

    companion object {
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandingOrderDeleteFragmentArgs {
            // Set before reading so the Bundle can unmarshal the app's own StandingOrder class.
            bundle.setClassLoader(StandingOrderDeleteFragmentArgs::class.java.classLoader)
            val __standingOrder: StandingOrder?
            if (bundle.containsKey("standingOrder")) {
                // The untyped get is used only when StandingOrder is Parcelable or Serializable;
                // otherwise the read is refused.
                if (Parcelable::class.java.isAssignableFrom(StandingOrder::class.java) ||
                    Serializable::class.java.isAssignableFrom(StandingOrder::class.java)
                ) {
                    __standingOrder = bundle.get("standingOrder") as StandingOrder?
                } else {
                    throw UnsupportedOperationException(
                        StandingOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected, because the constructor needs a non-null
                // order.
                if (__standingOrder == null) {
                    throw IllegalArgumentException("Argument \"standingOrder\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"standingOrder\" is missing and does not have an android:defaultValue")
            }
            return StandingOrderDeleteFragmentArgs(__standingOrder)
        }
    }
}
