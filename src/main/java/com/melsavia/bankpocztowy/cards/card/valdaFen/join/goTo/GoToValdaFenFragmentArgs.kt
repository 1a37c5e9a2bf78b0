/*
 * Rebuilds this screen's arguments from a Bundle, requiring a non-null cardId string and throwing
 * IllegalArgumentException otherwise.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.goTo

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoToValdaFenFragmentArgs(
    val cardId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoToValdaFenFragmentArgs {
            // Set before reading so the bundle unparcels with this app's class loader.
            bundle.setClassLoader(GoToValdaFenFragmentArgs::class.java.classLoader)
            val __cardId : String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
                // A key stored with a null value is rejected separately from an absent key.
                if (__cardId == null) {
                    throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return GoToValdaFenFragmentArgs(__cardId)
        }
    }
}
