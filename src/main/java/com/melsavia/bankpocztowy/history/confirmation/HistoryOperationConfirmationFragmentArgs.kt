/*
 * Holds the single navigation argument, operationId, and rebuilds it from a Bundle. fromBundle
 * throws IllegalArgumentException when the key is missing or maps to null, so every instance it
 * builds has a non-null id.
 */
package com.melsavia.bankpocztowy.history.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryOperationConfirmationFragmentArgs(
    val operationId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryOperationConfirmationFragmentArgs {
            // Set before any value is read from the bundle.
            bundle.classLoader = HistoryOperationConfirmationFragmentArgs::class.java.classLoader
            val __operationId: String?
            if (bundle.containsKey("operationId")) {
                // A present key with a null value still fails, one branch below.
                __operationId = bundle.getString("operationId")
                if (__operationId == null) {
                    throw IllegalArgumentException("Argument \"operationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationId\" is missing and does not have an android:defaultValue")
            }
            return HistoryOperationConfirmationFragmentArgs(__operationId)
        }
    }
}
