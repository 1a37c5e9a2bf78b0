/*
 * Holds the two values the wallet confirmation screen needs and rebuilds them from a navigation
 * Bundle. fromBundle treats both values as required. It throws IllegalArgumentException when
 * either key is absent or when cardNumber is present but null.
 */
package com.melsavia.bankpocztowy.cards.wallet.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddToWalletConfirmationFragmentArgs(
        val success: Boolean,
        val cardNumber: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToWalletConfirmationFragmentArgs {
            // Set before any value is read, so that values are unmarshalled with this class's
            // loader.
            bundle.classLoader = AddToWalletConfirmationFragmentArgs::class.java.classLoader
            val __success : Boolean
            // getBoolean returns false for a missing key, so presence is checked first to tell a
            // missing key from a real false.
            if (bundle.containsKey("success")) {
                __success = bundle.getBoolean("success")
            } else {
                throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
            }
            val __cardNumber : String?
            if (bundle.containsKey("cardNumber")) {
                __cardNumber = bundle.getString("cardNumber")
                // A key mapped to null still passes containsKey, so null is rejected separately.
                if (__cardNumber == null ) {
                    throw IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue")
            }
            return AddToWalletConfirmationFragmentArgs(__success, __cardNumber)
        }
    }
}
