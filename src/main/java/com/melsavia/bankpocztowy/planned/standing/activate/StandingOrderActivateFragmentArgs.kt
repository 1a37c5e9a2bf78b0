/*
 * Rebuilds the arguments for the standing-order activation screen from a Bundle. fromBundle
 * requires the "standingOrder" key and reads its value as a Parcelable or Serializable
 * StandingOrder. It then rejects a null value and wraps the result in this data class.
 */
package com.melsavia.bankpocztowy.planned.standing.activate

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import java.io.Serializable

data class StandingOrderActivateFragmentArgs(
    val standingOrder: StandingOrder
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandingOrderActivateFragmentArgs {
            // The class loader is set first so that the bundle can unmarshal the StandingOrder
            // class when the value is read below.
            bundle.classLoader = StandingOrderActivateFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("standingOrder")) {
                throw IllegalArgumentException("Required argument \"standingOrder\" is missing and does not have an android:defaultValue")
            } else {
                @Suppress("DEPRECATION")
                val standingOrder = when {
                    Parcelable::class.java.isAssignableFrom(StandingOrder::class.java) ||
                            Serializable::class.java.isAssignableFrom(StandingOrder::class.java) -> {
                        // If the key holds a value of another type, this cast fails with
                        // ClassCastException rather than with either of the argument errors.
                        bundle.get("standingOrder") as StandingOrder?
                    }
                    else -> throw UnsupportedOperationException(
                        "${StandingOrder::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                }
                if (standingOrder == null) {
                    throw IllegalArgumentException("Argument \"standingOrder\" is marked as non-null but was passed a null value.")
                }
                return StandingOrderActivateFragmentArgs(standingOrder)
            }
        }
    }
}
