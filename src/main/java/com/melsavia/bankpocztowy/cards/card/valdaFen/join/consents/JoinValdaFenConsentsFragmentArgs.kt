/*
 * Holds the card identifier passed to the consents screen and rebuilds it from a navigation
 * Bundle, failing fast when the identifier is absent.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import android.os.Bundle
import androidx.navigation.NavArgs

data class JoinValdaFenConsentsFragmentArgs(
    val cardId: String
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("FunctionName")
        fun fromBundle(bundle: Bundle): JoinValdaFenConsentsFragmentArgs {
            bundle.classLoader = JoinValdaFenConsentsFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value fail separately, each with its own
            // IllegalArgumentException message.
            if (!bundle.containsKey("cardId")) {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val cardId = bundle.getString("cardId")
                ?: throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
            return JoinValdaFenConsentsFragmentArgs(
                cardId = cardId
            )
        }
    }
}
