/*
 * Builds the navigation actions that leave the card blocking screen for the operation success or
 * fail destination, each carrying one CardOperationData under the "data" key. The two private
 * action classes differ only in action id and toString text. Callers get them as NavDirections
 * from the companion's factory functions, and the navigation component then reads actionId and
 * arguments.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.cards.card.operations.CardOperationData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class CardBlockingFragmentDirections {
  private class ToOperationSuccessAction(
    val data: CardOperationData
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardBlockingFragment_to_cardOperationSuccessFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // Each read of arguments builds a new Bundle.
        val result = Bundle()
        // The storage method is chosen at runtime: Parcelable is checked before Serializable, so a
        // class implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CardOperationData::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardOperationData::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          // Reached only if CardOperationData implements neither interface; the exception is
          // thrown when arguments is read, not when the action is created.
          throw UnsupportedOperationException(CardOperationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two actions are equal when both are this class and their data are equal; hashCode uses only
     * data to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToOperationSuccessAction) return false
      if (data != other.data) return false
      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionCardBlockingFragmentToCardOperationSuccessFragment(data=$data)"
  }

  /**
   * Same as the success action except for the action id and the toString text.
   */
  private class ToOperationFailAction(
    val data: CardOperationData
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardBlockingFragment_to_cardOperationFailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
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

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToOperationFailAction) return false
      if (data != other.data) return false
      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionCardBlockingFragmentToCardOperationFailFragment(data=$data)"
  }

  /**
   * These are the only way to create the actions, because both classes are private; each call
   * returns a new instance.
   */
  companion object Actions {
    fun toOperationSuccessAction(data: CardOperationData): NavDirections = ToOperationSuccessAction(data)

    fun toOperationFailAction(data: CardOperationData): NavDirections = ToOperationFailAction(data)
  }
}
