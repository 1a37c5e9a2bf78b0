package com.melsavia.bankpocztowy.cards.card.operations.block

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The blocking screen's argument: the operation and the card, put under "data" by the card
 * details' and card loading's directions.
 */
data class CardBlockingNavArgs(
    val data: CardBlockingNavigationData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardBlockingNavArgs {
            bundle.setClassLoader(CardBlockingNavArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val data = bundle.getSerializable("data") as? CardBlockingNavigationData
                ?: throw IllegalArgumentException("Required argument \"data\" is missing or null.")
            return CardBlockingNavArgs(data)
        }
    }
}
