/*
 * Rebuilds the history fragment's navigation argument from a Bundle.
 */
package com.melsavia.bankpocztowy.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryFragmentArgs(
    val defaultProductId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
            bundle.classLoader = HistoryFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null. A missing key throws, while a
            // stored null gives defaultProductId = null.
            val __defaultProductId : String? = if (bundle.containsKey("defaultProductId")) {
                bundle.getString("defaultProductId")
            } else {
                throw IllegalArgumentException("Required argument \"defaultProductId\" is missing and does not have an android:defaultValue")
            }
            return HistoryFragmentArgs(__defaultProductId)
        }
    }
}
