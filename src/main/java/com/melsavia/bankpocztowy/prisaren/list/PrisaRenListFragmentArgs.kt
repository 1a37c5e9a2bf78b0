/*
 * Reads the list screen's single navigation argument from a Bundle.
 */
package com.melsavia.bankpocztowy.prisaren.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrisaRenListFragmentArgs(
    val startedAutomatically: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrisaRenListFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PrisaRenListFragmentArgs::class.java.classLoader
            val __startedAutomatically : Boolean
            // A missing key yields false, so opening the screen without arguments counts as a
            // manual, not automatic, start.
            if (bundle.containsKey("startedAutomatically")) {
                __startedAutomatically = bundle.getBoolean("startedAutomatically")
            } else {
                __startedAutomatically = false
            }
            return PrisaRenListFragmentArgs(__startedAutomatically)
        }
    }
}
