/*
 * Builds the navigation directions for leaving the card-operation failure screen, toward card
 * blocking, the main screen, contactless setup or card restriction. Each companion factory wraps
 * its arguments in a private data class. That class's actionId names the navigation action, and
 * its arguments getter builds a new Bundle each time it is read. Object arguments go into the
 * Bundle as Parcelable when their declared class implements it, otherwise as Serializable. The
 * main-screen action carries no arguments, so it uses ActionOnlyNavDirections directly.
 */
package com.melsavia.bankpocztowy.cards.card.operations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingNavigationData
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor means the class itself is never instantiated; callers use only the
 * companion factories.
 */
abstract class CardOperationFailFragmentDirections private constructor() {
  companion object {
    public fun actionToCardBlockingFragment(data: CardBlockingNavigationData): NavDirections =
        ActionCardOperationFailFragmentToCardBlockingFragment(data)

    public fun actionToMainScreenActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cardOperationFailFragment_to_mainScreenActivity)

    /**
     * When card is left at its default of null, the "card" key still goes into the Bundle with a
     * null value, as long as CardDetails is Parcelable or Serializable.
     */
    public fun
        actionToCardContactlessSetupFragment(cardId: String,
        card: CardDetails? = null): NavDirections = ActionCardOperationFailFragmentToCardContactlessSetupFragment(cardId,
        card)

    public fun
        actionToCardRestrictFragment(cardId: String,
        valdaFenStatus: ValdaFenServiceStatus, cardDetails: CardDetails? = null):
        NavDirections = ActionCardOperationFailFragmentToCardRestrictFragment(cardId, valdaFenStatus, cardDetails)
  }

  private data class ActionCardOperationFailFragmentToCardBlockingFragment(
    val data: CardBlockingNavigationData
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_cardOperationFailFragment_to_cardBlockingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class, not on the runtime value, so every instance takes
      // the same branch. Parcelable wins when a class implements both.
      if (Parcelable::class.java.isAssignableFrom(CardBlockingNavigationData::class.java)) {
        result.putParcelable("data", this.data as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CardBlockingNavigationData::class.java))
          {
        result.putSerializable("data", this.data as Serializable)
      } else {
        // This is thrown from the arguments getter, so it surfaces when navigation reads the
        // arguments, not when the factory is called.
        throw UnsupportedOperationException(CardBlockingNavigationData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionCardOperationFailFragmentToCardContactlessSetupFragment(
    val cardId: String,
    val card: CardDetails?
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_cardOperationFailFragment_to_cardContactlessSetupFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("cardId", this.cardId)
      // Unlike the non-null data case, there is no throwing else here: if CardDetails were neither
      // type, the "card" key would simply be absent.
      if (Parcelable::class.java.isAssignableFrom(CardDetails::class.java)) {
        result.putParcelable("card", this.card as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CardDetails::class.java)) {
        result.putSerializable("card", this.card as Serializable?)
      }
      return result
    }
  }

  private data class ActionCardOperationFailFragmentToCardRestrictFragment(
    val cardId: String,
    val valdaFenStatus: ValdaFenServiceStatus,
    val cardDetails: CardDetails?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_cardOperationFailFragment_to_cardRestrictFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("cardId", this.cardId)
      if (Parcelable::class.java.isAssignableFrom(CardDetails::class.java)) {
        result.putParcelable("cardDetails", this.cardDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CardDetails::class.java)) {
        result.putSerializable("cardDetails", this.cardDetails as Serializable?)
      }
      // Unlike the nullable cardDetails above, the required status has a throwing else, so an
      // unsupported type fails instead of being dropped.
      if (Parcelable::class.java.isAssignableFrom(ValdaFenServiceStatus::class.java)) {
        result.putParcelable("valdaFenStatus", this.valdaFenStatus as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValdaFenServiceStatus::class.java))
          {
        result.putSerializable("valdaFenStatus", this.valdaFenStatus as Serializable)
      } else {
        throw UnsupportedOperationException(ValdaFenServiceStatus::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
