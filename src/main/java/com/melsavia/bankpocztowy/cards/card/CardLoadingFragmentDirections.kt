/*
 * Builds the NavDirections for each action that leaves the card loading screen. Each companion
 * factory wraps its arguments in a private data class. That class's actionId names a navigation
 * graph action, and its arguments getter packs the values into a new Bundle under fixed keys. The
 * TalneDex action carries no arguments and uses ActionOnlyNavDirections. Being data classes, two
 * directions built from equal arguments compare equal.
 */
package com.melsavia.bankpocztowy.cards.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsNavigationData
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingNavigationData
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor and abstract modifier leave the companion functions as the only way to
 * use this type.
 */
abstract class CardLoadingFragmentDirections private constructor() {
  private data class ActionCardLoadingFragmentToCardDetailsFragment(
    val cardId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardLoadingFragment_to_cardDetailsFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, and the key cardId has to match the argument name
        // the destination declares.
        val result = Bundle()
        result.putString("cardId", this.cardId)
        return result
      }
  }

  private data class ActionCardLoadingFragmentToCardContactlessSetupFragment(
    val cardId: String,
    val card: CardDetails? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardLoadingFragment_to_cardContactlessSetupFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardId", this.cardId)
        // The check is on the declared class, not the value, so a null card still takes the
        // Parcelable or Serializable branch and is stored as null. If CardDetails were neither, no
        // card entry is written and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(CardDetails::class.java)) {
          result.putParcelable("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardDetails::class.java)) {
          result.putSerializable("card", this.card as Serializable?)
        }
        return result
      }
  }

  private data class ActionCardLoadingFragmentToCardHoldsFragment(
    val `data`: CardHoldsNavigationData
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardLoadingFragment_to_cardHoldsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the contactless action, data is non-null, and a type that is neither Parcelable
        // nor Serializable throws UnsupportedOperationException when the arguments are read, not
        // when the directions are built.
        if (Parcelable::class.java.isAssignableFrom(CardHoldsNavigationData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardHoldsNavigationData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(CardHoldsNavigationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCardLoadingFragmentToCardBlockingFragment(
    val `data`: CardBlockingNavigationData
  ) : NavDirections {
    override val actionId: Int = R.id.action_cardLoadingFragment_to_cardBlockingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same packing rule as the holds action, under the key data.
        if (Parcelable::class.java.isAssignableFrom(CardBlockingNavigationData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardBlockingNavigationData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(CardBlockingNavigationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toCardDetailsFragment(cardId: String): NavDirections =
        ActionCardLoadingFragmentToCardDetailsFragment(cardId)

    /**
     * card defaults to null, so a caller may pass only cardId.
     */
    fun toCardContactlessSetupFragment(cardId: String, card: CardDetails? = null): NavDirections =
        ActionCardLoadingFragmentToCardContactlessSetupFragment(cardId, card)

    fun toCardHoldsFragment(`data`: CardHoldsNavigationData): NavDirections =
        ActionCardLoadingFragmentToCardHoldsFragment(`data`)

    fun toCardBlockingFragment(`data`: CardBlockingNavigationData): NavDirections =
        ActionCardLoadingFragmentToCardBlockingFragment(`data`)

    fun toTalneDexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cardLoadingFragment_to_talneDexFragment)
  }
}
