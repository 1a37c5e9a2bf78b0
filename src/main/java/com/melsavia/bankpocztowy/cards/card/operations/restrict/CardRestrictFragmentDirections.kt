/*
 * Builds the navigation actions that lead from the card restrict screen to the shared success or
 * fail screen. Each action carries the CardOperationData under the argument key "data". Callers
 * get the actions only through the companion factories, which return the private action classes as
 * plain NavDirections. The two action classes differ only in their destination action id, and each
 * builds a fresh Bundle every time arguments is read.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.cards.card.operations.CardOperationData
import java.io.Serializable
import pl.envelobank.aplikacja.R

class CardRestrictFragmentDirections private constructor() {
  private data class ActionCardRestrictFragmentToCardOperationSuccessFragment(
    public val `data`: CardOperationData
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cardRestrictFragment_to_cardOperationSuccessFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. A type implementing neither makes reading arguments throw, not creating the
        // action.
        if (Parcelable::class.java.isAssignableFrom(CardOperationData::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardOperationData::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(CardOperationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCardRestrictFragmentToCardOperationFailFragment(
    public val `data`: CardOperationData
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cardRestrictFragment_to_cardOperationFailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CardOperationData::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardOperationData::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(CardOperationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The data object is held as it is and written into a Bundle only when navigation reads
     * arguments.
     */
    public fun actionToCardOperationSuccess(`data`: CardOperationData): NavDirections =
        ActionCardRestrictFragmentToCardOperationSuccessFragment(data)

    public fun actionToCardOperationFail(`data`: CardOperationData): NavDirections =
        ActionCardRestrictFragmentToCardOperationFailFragment(data)
  }
}
