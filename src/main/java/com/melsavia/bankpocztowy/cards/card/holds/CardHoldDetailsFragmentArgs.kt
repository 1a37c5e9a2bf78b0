/*
 * Rebuilds the holds details arguments from a navigation Bundle, failing fast when "data" is
 * absent or null.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the holds details screen: the required "data" written by the navigation action.
 */
data class CardHoldDetailsFragmentArgs(
    val data: CardHoldDetailsNavigationData,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardHoldDetailsFragmentArgs {
            // Set before reading so the Bundle can restore the custom argument type.
            bundle.classLoader = CardHoldDetailsFragmentArgs::class.java.classLoader
            require(bundle.containsKey("data")) { "Required argument \"data\" is missing" }
            // A value of another type fails the cast with ClassCastException; only null reaches
            // the throw below.
            @Suppress("DEPRECATION")
            val data = bundle.get("data") as CardHoldDetailsNavigationData?
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            return CardHoldDetailsFragmentArgs(data)
        }
    }
}
