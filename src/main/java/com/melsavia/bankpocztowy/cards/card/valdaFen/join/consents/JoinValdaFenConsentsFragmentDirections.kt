/*
 * Builds the two navigation actions that leave the consents screen: one to the program screen
 * carrying the card identifier, and one to the result screen with no arguments.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class JoinValdaFenConsentsFragmentDirections private constructor() {

    private data class JoinConsentsToGoToProgram(val cardId: String) : NavDirections {
        override val actionId: Int = R.id.joinConsentsToGoToProgram
        /**
         * A fresh Bundle is built on every read, with the card identifier under the "cardId" key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("cardId", cardId)
            }
    }

    companion object {

        @Suppress("FunctionName")
        fun toGoToProgram(cardId: String): NavDirections = JoinConsentsToGoToProgram(
            cardId = cardId
        )

        @Suppress("FunctionName")
        fun toResult(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.toResult
        )
    }
}
