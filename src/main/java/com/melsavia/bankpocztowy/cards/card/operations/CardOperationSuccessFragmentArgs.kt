package com.melsavia.bankpocztowy.cards.card.operations

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The operation result screen's argument: the operation and the card, put under "data" by the
 * operation screens' directions.
 */
data class CardOperationSuccessFragmentArgs(
    val data: CardOperationData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardOperationSuccessFragmentArgs {
            bundle.setClassLoader(CardOperationSuccessFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val data = bundle.get("data") as? CardOperationData
                ?: throw IllegalArgumentException("Required argument \"data\" is missing or null.")
            return CardOperationSuccessFragmentArgs(data)
        }
    }
}
