/*
 * Builds the navigation actions that lead from the standing order details screen to its activate,
 * delete and suspend screens. Callers get a NavDirections from one of the companion factories, and
 * each private class pairs a fixed action id with the values it carries. The navigation component
 * reads actionId and arguments. Each arguments getter packs the standing order into a new Bundle,
 * and the suspend action also packs the suspend mode.
 */
package com.melsavia.bankpocztowy.planned.standing.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor leaves the companion factories as the only way to get directions, and
 * the concrete classes stay hidden behind NavDirections.
 */
class StandingOrderDetailsFragmentDirections private constructor() {
  private data class ToStandingOrderActivateFragment(
    val standingOrder: StandingOrder
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_standingOrderDetailsFragment_to_standingOrderActivateFragment

    /**
     * This is a custom getter, so a fresh Bundle is built on every read and no state is shared
     * between reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check looks at the declared class, not the runtime object, so every instance takes the
      // same branch; Parcelable wins when a type implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(StandingOrder::class.java)) {
        result.putParcelable("standingOrder", this.standingOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StandingOrder::class.java)) {
        result.putSerializable("standingOrder", this.standingOrder as Serializable)
      } else {
        // This fails when arguments is read, not when the direction is created, so a type with
        // neither interface only breaks at navigation time.
        throw UnsupportedOperationException(StandingOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionStandingOrderDetailsFragmentToStandingOrderActivateFragment(standingOrder=" +
            standingOrder + ")"
  }

  private data class ToStandingOrderDeleteFragment(
    val standingOrder: StandingOrder
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_standingOrderDetailsFragment_to_standingOrderDeleteFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The packing and key match the activate action, so the delete screen reads the order the
      // same way.
      if (Parcelable::class.java.isAssignableFrom(StandingOrder::class.java)) {
        result.putParcelable("standingOrder", this.standingOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StandingOrder::class.java)) {
        result.putSerializable("standingOrder", this.standingOrder as Serializable)
      } else {
        throw UnsupportedOperationException(StandingOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionStandingOrderDetailsFragmentToStandingOrderDeleteFragment(standingOrder=" +
            standingOrder + ")"
  }

  private data class ToStandingOrderSuspendFragment(
    val standingOrder: StandingOrder,
    val mode: StandingOrderSuspendMode
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_standingOrderDetailsFragment_to_standingOrderSuspendFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(StandingOrder::class.java)) {
        result.putParcelable("standingOrder", this.standingOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StandingOrder::class.java)) {
        result.putSerializable("standingOrder", this.standingOrder as Serializable)
      } else {
        throw UnsupportedOperationException(StandingOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The mode is packed after the order with the same rule under the key "mode"; if the order
      // check throws, the mode is never reached.
      if (Parcelable::class.java.isAssignableFrom(StandingOrderSuspendMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StandingOrderSuspendMode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(StandingOrderSuspendMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * This replaces the data class toString with one that names the full action, while data class
     * equality still compares all constructor values.
     */
    override fun toString(): String =
        "ActionStandingOrderDetailsFragmentToStandingOrderSuspendFragment(standingOrder=" +
            standingOrder + ", mode=" + mode + ")"
  }

  companion object {
    fun toDeleteFragment(standingOrder: StandingOrder): NavDirections =
        ToStandingOrderDeleteFragment(standingOrder)

    fun toActivateFragment(standingOrder: StandingOrder): NavDirections =
        ToStandingOrderActivateFragment(standingOrder)

    /**
     * Kotlin's non-null parameter types mean neither value can be null here, so a successful
     * arguments read holds both keys.
     */
    fun toSuspendFragment(standingOrder: StandingOrder, mode: StandingOrderSuspendMode):
        NavDirections = ToStandingOrderSuspendFragment(standingOrder, mode)
  }
}
