/*
 * Describes the single navigation action from this screen to the details destination, pairing its
 * action id with a Bundle that carries cardId under the same key the arguments class reads.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.goTo

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class GoToValdaFenFragmentDirections private constructor() {
    companion object {
        fun toValdaFenDetails(cardId: String): NavDirections =
            ToValdaFenDetailsAction(cardId)

    }

    private class ToValdaFenDetailsAction(
        val cardId: String
    ) : NavDirections {
        override val actionId: Int = R.id.toValdaFenDetails

        /**
         * Builds a new Bundle on every access, so callers never share one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardId", this.cardId)
                return result
            }

        /**
         * Equal only for the same class and cardId, matching hashCode, which uses cardId alone.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || ToValdaFenDetailsAction::class != other::class) return false

            other as ToValdaFenDetailsAction

            if (cardId != other.cardId) return false

            return true
        }

        override fun hashCode(): Int {
            return cardId.hashCode()
        }

        override fun toString(): String {
            return "ToValdaFenDetails(cardId=$cardId)"
        }
    }
}
