/*
 * Builds the NavDirections for moving from the filter screen to the date range screen, carrying
 * the chosen range type. The private action class exposes a fixed action id and packs rangeType
 * into a new Bundle each time arguments is read.
 */
package com.melsavia.bankpocztowy.history.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class HistoryFilterFragmentDirections private constructor() {
  companion object {
    /**
     * Returns a new direction object on each call; two calls with equal range types give equal
     * objects.
     */
    fun actionToHistoryFilterRange(rangeType: HistoryFilterDateRangeType): NavDirections =
        HistoryFilterFragmentDirections.ActionHistoryFilterFragmentToHistoryFilterRangeFragment(rangeType)

  }

  private class ActionHistoryFilterFragmentToHistoryFilterRangeFragment(
    val rangeType: HistoryFilterDateRangeType) : NavDirections {
    override val actionId: Int = R.id.action_historyFilterFragment_to_historyFilterRangeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored with
        // putParcelable; a type implementing neither throws when arguments are read.
        if (Parcelable::class.java.isAssignableFrom(HistoryFilterDateRangeType::class.java)) {
          result.putParcelable("rangeType", this.rangeType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryFilterDateRangeType::class.java)) {
          result.putSerializable("rangeType", this.rangeType as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryFilterDateRangeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equality and hash use only rangeType, since actionId is the same for every instance.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionHistoryFilterFragmentToHistoryFilterRangeFragment) return false
      if (rangeType != other.rangeType) return false

      return true
    }

    override fun hashCode(): Int = rangeType.hashCode()

    override fun toString(): String = "ActionHistoryFilterFragmentToHistoryFilterRangeFragment(rangeType=$rangeType)"
  }
}
