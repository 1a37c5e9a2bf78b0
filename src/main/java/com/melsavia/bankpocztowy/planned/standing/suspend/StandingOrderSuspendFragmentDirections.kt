/*
 * Builds the navigation action from the suspend screen to its confirmation screen. The companion
 * factory wraps the standing order and the prepare result in a private NavDirections holder. Each
 * time its arguments getter is read, it packs both values into a new Bundle under the keys
 * "standingOrder" and "prepareResult".
 */
package com.melsavia.bankpocztowy.planned.standing.suspend

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.planned.standing.data.PrepareSuspendStandingOrderResult
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor leaves the companion factory as the only way to obtain an action.
 */
abstract class StandingOrderSuspendFragmentDirections private constructor() {
  private data class ActionStandingOrderSuspendFragmentToStandingOrderSuspendConfirmFragment(
    val standingOrder: StandingOrder,
    val prepareResult: PrepareSuspendStandingOrderResult
  ) : NavDirections {
    /**
     * Resource id of the navigation action the NavController follows when given this object.
     */
    override val actionId: Int =
        R.id.action_standingOrderSuspendFragment_to_standingOrderSuspendConfirmFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable. A type implementing neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(StandingOrder::class.java)) {
          result.putParcelable("standingOrder", this.standingOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StandingOrder::class.java)) {
          result.putSerializable("standingOrder", this.standingOrder as Serializable)
        } else {
          throw UnsupportedOperationException(StandingOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PrepareSuspendStandingOrderResult::class.java)) {
          result.putParcelable("prepareResult", this.prepareResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrepareSuspendStandingOrderResult::class.java)) {
          result.putSerializable("prepareResult", this.prepareResult as Serializable)
        } else {
          throw UnsupportedOperationException(PrepareSuspendStandingOrderResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The returned NavDirections carries the action id and both values, ready for
     * NavController.navigate.
     */
    fun actionStandingOrderSuspendFragmentToStandingOrderSuspendConfirmFragment(
      standingOrder: StandingOrder,
      prepareResult: PrepareSuspendStandingOrderResult
    ): NavDirections =
        ActionStandingOrderSuspendFragmentToStandingOrderSuspendConfirmFragment(standingOrder,
        prepareResult)
  }
}
