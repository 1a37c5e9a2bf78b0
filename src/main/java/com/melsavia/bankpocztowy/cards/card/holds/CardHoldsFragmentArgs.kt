/*
 * Reads the holds list arguments back from a navigation Bundle; "data" must be present and
 * non-null.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the holds list screen: the required "data" written by the navigation action.
 */
data class CardHoldsFragmentArgs(
    val data: CardHoldsNavigationData,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardHoldsFragmentArgs {
            bundle.classLoader = CardHoldsFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException with this message, before any read.
            require(bundle.containsKey("data")) { "Required argument \"data\" is missing" }
            // A value of the wrong type fails the cast instead.
            @Suppress("DEPRECATION")
            val data = bundle.get("data") as CardHoldsNavigationData?
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            return CardHoldsFragmentArgs(data)
        }
    }
}
