/*
 * Builds the navigation action from the date range screen to the custom date screen, carrying an
 * optional start date and end date. The private constructor and the private action class leave
 * toCustomDate as the only entry point. It returns a plain NavDirections whose arguments Bundle is
 * built each time it is read.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.threeten.bp.LocalDateTime
import pl.envelobank.aplikacja.R

abstract class HistoryFilterRangeFragmentDirections private constructor() {
    private
    class ActionHistoryFilterRangeFragmentToHistoryFilterCustomDateFragment(
        val dateFrom: LocalDateTime?,
        val dateTo: LocalDateTime?) : NavDirections {
        override val actionId: Int =
                R.id.action_historyFilterRangeFragment_to_historyFilterCustomDateFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
        get() {
            val result = Bundle()
            // The branch is chosen at run time from LocalDateTime's class, so the date is stored
            // as Parcelable or as Serializable. The code throws only if the class is neither.
            if (Parcelable::class.java.isAssignableFrom(LocalDateTime::class.java)) {
                result.putParcelable("dateFrom", this.dateFrom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDateTime::class.java)) {
                result.putSerializable("dateFrom", this.dateFrom as Serializable?)
            } else {
                throw UnsupportedOperationException(LocalDateTime::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(LocalDateTime::class.java)) {
                result.putParcelable("dateTo", this.dateTo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDateTime::class.java)) {
                result.putSerializable("dateTo", this.dateTo as Serializable?)
            } else {
                throw UnsupportedOperationException(LocalDateTime::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * Two actions are equal when both of their dates are equal, so two navigations with the
         * same dates compare as the same action.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionHistoryFilterRangeFragmentToHistoryFilterCustomDateFragment) return false

            if (dateFrom != other.dateFrom) return false
            if (dateTo != other.dateTo) return false

            return true
        }

        override fun hashCode(): Int {
            // Calling hashCode on a null date gives 0, so when both dates are null the hash is 31
            // * 0 + 0 = 0.
            var result = dateFrom.hashCode()
            result = 31 * result + dateTo.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionHistoryFilterRangeFragmentToHistoryFilterCustomDateFragment(dateFrom=$dateFrom, dateTo=$dateTo)"
        }
    }

    companion object {
        fun toCustomDate(
            dateFrom: LocalDateTime?,
            dateTo: LocalDateTime?
        ): NavDirections = ActionHistoryFilterRangeFragmentToHistoryFilterCustomDateFragment(dateFrom,
                dateTo)
    }
}
