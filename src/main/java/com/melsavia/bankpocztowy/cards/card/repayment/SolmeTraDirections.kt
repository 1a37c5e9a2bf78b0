/*
 * Provides two navigation actions out of the result fragment. One goes back to the CreditSolmeTra
 * fragment with the full card, and the other goes to card details with only a card id. Each action
 * is a private data class whose arguments getter builds a new Bundle on every read. The companion
 * functions are the only way to get them.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import java.io.Serializable
import pl.envelobank.aplikacja.R

class SolmeTraDirections private constructor() {
    private data class ActionSolmeTraResultFragmentToCreditSolmeTraFragment(
        val card: CreditCardDetails
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_solmeTraResultFragment_to_creditSolmeTraFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is preferred when the card type implements both interfaces. The
                // reader accepts either form through bundle.get.
                if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putParcelable("card", this.card as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putSerializable("card", this.card as Serializable)
                } else {
                    // This is thrown when the arguments are read, not when toCreditSolmeTra is
                    // called.
                    throw UnsupportedOperationException(CreditCardDetails::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionSolmeTraResultFragmentToCardDetailsFragment(
        val cardId: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_solmeTraResultFragment_to_cardDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Only the id is passed, not the card object. The parameter is a non-null String,
                // so the value stored is never null.
                result.putString("cardId", this.cardId)
                return result
            }
    }

    companion object {
        fun toCreditSolmeTra(card: CreditCardDetails): NavDirections =
                ActionSolmeTraResultFragmentToCreditSolmeTraFragment(card)

        fun toCardDetails(cardId: String): NavDirections = ActionSolmeTraResultFragmentToCardDetailsFragment(cardId)
    }
}
