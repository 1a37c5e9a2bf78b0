/*
 * Reads the details screen's two required string arguments, productId and standingOrderId, from a
 * navigation Bundle. Each key is checked in turn, and fromBundle throws IllegalArgumentException
 * when a key is missing or holds null, so a returned instance always has both ids.
 */
package com.melsavia.bankpocztowy.planned.standing.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class StandingOrderDetailsFragmentArgs(
    val productId: String,
    val standingOrderId: String
) : NavArgs {
    companion object {
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandingOrderDetailsFragmentArgs {
            // Set before any read so parcelled values resolve against the app's class loader.
            bundle.setClassLoader(StandingOrderDetailsFragmentArgs::class.java.classLoader)
            val __productId: String?
            if (bundle.containsKey("productId")) {
                // getString returns null both for an explicit null and for a non-string value
                // under this key, and both cases fail below.
                __productId = bundle.getString("productId")
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val __standingOrderId: String?
            if (bundle.containsKey("standingOrderId")) {
                __standingOrderId = bundle.getString("standingOrderId")
                if (__standingOrderId == null) {
                    throw IllegalArgumentException("Argument \"standingOrderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"standingOrderId\" is missing and does not have an android:defaultValue")
            }
            return StandingOrderDetailsFragmentArgs(__productId, __standingOrderId)
        }
    }
}
