/*
 * Supplies the one navigation action from the card-operation success screen to card details,
 * carrying only the card id.
 */
package com.melsavia.bankpocztowy.cards.card.operations

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class CardOperationSuccessFragmentDirections private constructor() {
  companion object {
    public fun actionToCardDetailsFragment(cardId: String): NavDirections =
        ActionCardOperationSuccessFragmentToCardDetailsFragment(cardId)
  }

  private data class ActionCardOperationSuccessFragmentToCardDetailsFragment(
    val cardId: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_cardOperationSuccessFragment_to_cardDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The destination reads the id back from the Bundle by this "cardId" key.
      result.putString("cardId", this.cardId)
      return result
    }
  }
}
