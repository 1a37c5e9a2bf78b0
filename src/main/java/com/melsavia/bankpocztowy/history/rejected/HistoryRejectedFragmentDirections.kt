/*
 * Builds the navigation actions that lead from the rejected-history screen to the filter screen
 * and to the operation details screen. Callers use the companion functions, which wrap their
 * arguments in private NavDirections data classes. The navigation component then reads actionId to
 * pick the destination and arguments to get a Bundle. Each arguments getter checks at runtime
 * whether the declared argument type is Parcelable or Serializable, and stores the value under a
 * fixed key: "filter", "products", "data" or "openedBy". The receiving screens must read the
 * values back under those same names.
 */
package com.melsavia.bankpocztowy.history.rejected

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.filter.HistoryFilterProducts
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get an action, and the
 * class itself holds no state.
 */
class HistoryRejectedFragmentDirections private constructor() {
  /**
   * As a data class, two filter actions with equal filter, products and openedBy compare equal.
   */
  private data class ActionHistoryRejectedToFilter(
    public val filter: HistoryFilterData,
    public val products: HistoryFilterProducts,
    public val openedBy: OpenedBy
  ) : NavDirections {
    public override val actionId: Int = R.id.action_historyRejected_to_filter

    public override val arguments: Bundle
      /**
       * The suppression covers the casts below, which the compiler flags because the declared
       * types do not show the Parcelable or Serializable interface statically.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
          result.putParcelable("filter", this.filter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
          result.putSerializable("filter", this.filter as Serializable)
        } else {
          // A type with neither interface makes reading arguments throw, so the failure appears
          // when navigating rather than when the action is created.
          throw UnsupportedOperationException(HistoryFilterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(HistoryFilterProducts::class.java)) {
          result.putParcelable("products", this.products as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryFilterProducts::class.java)) {
          result.putSerializable("products", this.products as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryFilterProducts::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When OpenedBy implements neither interface, no "openedBy" entry is written and no
        // exception is raised.
        if (Parcelable::class.java.isAssignableFrom(OpenedBy::class.java)) {
          result.putParcelable("openedBy", this.openedBy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenedBy::class.java)) {
          result.putSerializable("openedBy", this.openedBy as Serializable)
        }
        return result
      }
  }

  private data class ActionHistoryRejectedToDetails(
    public val `data`: OperationData,
    public val openedBy: OpenedBy
  ) : NavDirections {
    public override val actionId: Int = R.id.action_historyRejected_to_Details

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OperationData::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OperationData::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(OperationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(OpenedBy::class.java)) {
          result.putParcelable("openedBy", this.openedBy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenedBy::class.java)) {
          result.putSerializable("openedBy", this.openedBy as Serializable)
        }
        return result
      }
  }

  public companion object {
    /**
     * The return type is NavDirections, so callers never see the private action classes.
     */
    public fun actionHistoryRejectedToFilter(
      filter: HistoryFilterData,
      products: HistoryFilterProducts,
      openedBy: OpenedBy
    ): NavDirections = ActionHistoryRejectedToFilter(filter, products, openedBy)

    public fun actionHistoryRejectedToDetails(data: OperationData, openedBy: OpenedBy):
        NavDirections = ActionHistoryRejectedToDetails(data, openedBy)
  }
}
