/*
 * Builds the navigation action from the statement screen to the repayment destination, packing the
 * card into the action's arguments under the key card. Callers get it only through the companion
 * factory, since the outer class cannot be instantiated.
 */
package com.melsavia.bankpocztowy.cards.card.statement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import pl.envelobank.aplikacja.R
import java.io.Serializable

class CardLastStatementFragmentDirections private constructor() {
  private class ActionToCreditSolmeTra(
    val card: CreditCardDetails
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardLastStatementFragment_to_creditSolmeTraFragment

    /**
     * Creates a new bundle on every read, trying Parcelable first and falling back to
     * Serializable, and throws if the card type is neither.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
          result.putParcelable("card", this.card as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
          result.putSerializable("card", this.card as Serializable)
        } else {
          throw UnsupportedOperationException(CreditCardDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two actions are equal when they carry equal cards, and hashCode matches that by hashing only
     * the card.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToCreditSolmeTra) return false
      if (card != other.card) return false
      return true
    }

    override fun hashCode(): Int {
      var result = card.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionCardLastStatementFragmentToCreditSolmeTraFragment(card=$card)"
    }
  }

  companion object {
    fun actionToCreditSolmeTra(card: CreditCardDetails): NavDirections = ActionToCreditSolmeTra(card)
  }
}
