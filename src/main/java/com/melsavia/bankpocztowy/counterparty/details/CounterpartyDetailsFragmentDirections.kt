/*
 * Builds the NavDirections for leaving the counterparty details screen: one for deletion and four
 * for add/edit screens (domestic, foreign, payer, prepaid). The outer class cannot be
 * instantiated, so callers use the companion factories. Each factory returns a private data class
 * whose actionId names the navigation action and whose arguments getter builds a fresh Bundle on
 * every read. The keys written here ("counterparty", "orderId", "label", "mode") must match the
 * names the destination screens read back. Because the actions are data classes, two directions
 * built from equal values compare equal.
 */
package com.melsavia.bankpocztowy.counterparty.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class CounterpartyDetailsFragmentDirections private constructor() {
  /**
   * This is the direction to the delete screen, carrying the counterparty together with an orderId
   * string.
   */
  private data class ActionCounterpartyDetailsFragmentToCounterpartyDeleteFragment(
    val counterparty: Counterparty,
    val orderId: String
  ) : NavDirections {
    /**
     * actionId selects the action in the navigation graph, and the Bundle keys below must be
     * declared as arguments of that action's destination.
     */
    override val actionId: Int = R.id.action_counterpartyDetailsFragment_to_counterpartyDeleteFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is written with
        // putParcelable. A type implementing neither throws when arguments is read, not when the
        // direction is created.
        if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java)) {
          result.putParcelable("counterparty", this.counterparty as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
          result.putSerializable("counterparty", this.counterparty as Serializable)
        } else {
          throw UnsupportedOperationException(Counterparty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // orderId is a non-null String, so the key always holds a real value.
        result.putString("orderId", this.orderId)
        return result
      }
  }

  /**
   * This is the domestic add/edit direction, which puts the label string alongside the mode.
   */
  private data class ActionCounterpartyDetailsFragmentToCounterpartyAddEditDomesticFragment(
    val label: String,
    val mode: CounterpartyAddEditMode
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_counterpartyDetailsFragment_to_counterpartyAddEditDomesticFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("label", this.label)
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Unlike the other add/edit directions, the foreign one takes no label, so its Bundle holds only
   * "mode".
   */
  private data class ActionCounterpartyDetailsFragmentToCounterpartyAddEditForeignFragment(
    val mode: CounterpartyAddEditMode
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_counterpartyDetailsFragment_to_counterpartyAddEditForeignFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The payer and prepaid directions build the same label-plus-mode Bundle as the domestic one and
   * differ only in actionId.
   */
  private data class ActionCounterpartyDetailsFragmentToCounterpartyAddEditPayerFragment(
    val label: String,
    val mode: CounterpartyAddEditMode
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_counterpartyDetailsFragment_to_counterpartyAddEditPayerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("label", this.label)
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCounterpartyDetailsFragmentToCounterpartyAddEditPrepaidFragment(
    val label: String,
    val mode: CounterpartyAddEditMode
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_counterpartyDetailsFragment_to_counterpartyAddEditPrepaidFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("label", this.label)
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factories expose each direction only as NavDirections, so the concrete classes stay
   * private and callers see just actionId and arguments.
   */
  companion object {
    fun actionToCounterpartyAddEditDomesticFragment(label: String,
        mode: CounterpartyAddEditMode): NavDirections =
        ActionCounterpartyDetailsFragmentToCounterpartyAddEditDomesticFragment(label, mode)

    fun actionToCounterpartyAddEditForeignFragment(mode: CounterpartyAddEditMode): NavDirections =
        ActionCounterpartyDetailsFragmentToCounterpartyAddEditForeignFragment(mode)

    fun actionToCounterpartyAddEditPayerFragment(label: String, mode: CounterpartyAddEditMode):
        NavDirections = ActionCounterpartyDetailsFragmentToCounterpartyAddEditPayerFragment(label, mode)

    fun actionToCounterpartyAddEditPrepaidFragment(label: String, mode: CounterpartyAddEditMode):
        NavDirections = ActionCounterpartyDetailsFragmentToCounterpartyAddEditPrepaidFragment(label, mode)

    /**
     * orderId is passed through as given, and nothing here checks its contents.
     */
    fun actionToCounterpartyDeleteFragment(counterparty: Counterparty, orderId: String): NavDirections =
        ActionCounterpartyDetailsFragmentToCounterpartyDeleteFragment(counterparty, orderId)
  }
}
