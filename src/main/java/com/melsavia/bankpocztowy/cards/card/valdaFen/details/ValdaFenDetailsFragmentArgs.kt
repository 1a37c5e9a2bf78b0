/*
 * Builds the screen's navigation argument from a Bundle. It requires a non-null "cardId" string
 * and throws IllegalArgumentException when that key is absent or holds null.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValdaFenDetailsFragmentArgs(val cardId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValdaFenDetailsFragmentArgs {
            // The class loader is set before any value is read, so the bundle unmarshals its
            // contents with this class's loader.
            bundle.classLoader = ValdaFenDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("cardId")) {
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases give different messages.
                val cardId = bundle.getString("cardId")
                    ?: throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                return ValdaFenDetailsFragmentArgs(cardId)
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
