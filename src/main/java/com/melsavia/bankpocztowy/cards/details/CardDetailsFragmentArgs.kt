/*
 * Reads the card details screen's navigation argument out of a Bundle and wraps it in a value
 * object. "cardId" is required and must be a non-null string, so a missing key or a stored null
 * throws IllegalArgumentException.
 */
package com.melsavia.bankpocztowy.cards.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardDetailsFragmentArgs(
    val cardId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDetailsFragmentArgs {
            // Setting the class loader lets anything unmarshalled from the bundle resolve against
            // this app's classes.
            bundle.classLoader = CardDetailsFragmentArgs::class.java.classLoader
            val __cardId : String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
                if (__cardId == null) {
                    throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return CardDetailsFragmentArgs(__cardId)
        }
    }
}
