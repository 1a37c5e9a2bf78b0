/*
 * Holds the two required navigation arguments for the standing-order suspend confirmation screen
 * and rebuilds them from a Bundle. fromBundle handles the standing order first and then the
 * prepare result. For each one it checks that the key exists, that the type is Parcelable or
 * Serializable, and that the stored value is non-null. The first failed check throws, and only
 * when all checks pass are both values wrapped in the data class.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.planned.standing.data.PrepareSuspendStandingOrderResult
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import java.io.Serializable

data class StandingOrderSuspendConfirmArgs(
    val standingOrder: StandingOrder,
    val prepareResult: PrepareSuspendStandingOrderResult,
) : NavArgs {

    /**
     * The printed label is StandingOrderSuspendConfirmFragmentArgs, so logs show that name rather
     * than the class name.
     */
    override fun toString(): String =
        "StandingOrderSuspendConfirmFragmentArgs(standingOrder=" + standingOrder +
            ", prepareResult=" + prepareResult + ")"

    companion object {
        /** Reads both required, non-null arguments from the navigation bundle. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandingOrderSuspendConfirmArgs {
            // Setting this class's loader before reading lets the bundle unparcel the app's own
            // Parcelable types; with the default loader those classes may not be found.
            bundle.setClassLoader(StandingOrderSuspendConfirmArgs::class.java.classLoader)

            // A missing key fails here, before any read, with IllegalArgumentException.
            if (!bundle.containsKey("standingOrder")) {
                throw IllegalArgumentException(
                    "Required argument \"standingOrder\" is missing and does not have an android:defaultValue"
                )
            }
            // This check depends only on the declared class, not on the bundle contents, so it
            // passes or fails the same way on every call.
            if (!Parcelable::class.java.isAssignableFrom(StandingOrder::class.java) &&
                !Serializable::class.java.isAssignableFrom(StandingOrder::class.java)
            ) {
                throw UnsupportedOperationException(
                    StandingOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key stored with a null value yields null and reaches the elvis throw; a value of
            // some other type fails the cast with ClassCastException instead.
            val order = bundle.get("standingOrder") as StandingOrder?
                ?: throw IllegalArgumentException(
                    "Argument \"standingOrder\" is marked as non-null but was passed a null value."
                )

            // The same three checks repeat for prepareResult and run only after standingOrder has
            // fully passed.
            if (!bundle.containsKey("prepareResult")) {
                throw IllegalArgumentException(
                    "Required argument \"prepareResult\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(PrepareSuspendStandingOrderResult::class.java) &&
                !Serializable::class.java.isAssignableFrom(PrepareSuspendStandingOrderResult::class.java)
            ) {
                throw UnsupportedOperationException(
                    PrepareSuspendStandingOrderResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val result = bundle.get("prepareResult") as PrepareSuspendStandingOrderResult?
                ?: throw IllegalArgumentException(
                    "Argument \"prepareResult\" is marked as non-null but was passed a null value."
                )

            return StandingOrderSuspendConfirmArgs(order, result)
        }
    }
}
