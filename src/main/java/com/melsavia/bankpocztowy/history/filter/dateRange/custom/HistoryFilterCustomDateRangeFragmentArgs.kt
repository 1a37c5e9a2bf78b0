/*
 * Rebuilds the two optional date-time navigation arguments of the custom date range screen from a
 * Bundle. fromBundle reads "dateFrom" and then "dateTo", casts each stored value to LocalDateTime
 * and passes both to the data class constructor.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange.custom

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDateTime

public data class HistoryFilterCustomDateRangeFragmentArgs(
  public val dateFrom: LocalDateTime?,
  public val dateTo: LocalDateTime?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HistoryFilterCustomDateRangeFragmentArgs {
      // The class loader is set before any read so the stored date objects can be deserialized
      // with this app's classes.
      bundle.setClassLoader(HistoryFilterCustomDateRangeFragmentArgs::class.java.classLoader)
      val __dateFrom : LocalDateTime?
      if (bundle.containsKey("dateFrom")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDateTime::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDateTime::class.java)) {
          __dateFrom = bundle.get("dateFrom") as LocalDateTime?
        } else {
          throw UnsupportedOperationException(LocalDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key fails here, before "dateTo" is examined, so a bundle lacking both keys
        // reports only dateFrom.
        throw IllegalArgumentException("Required argument \"dateFrom\" is missing and does not have an android:defaultValue")
      }
      val __dateTo : LocalDateTime?
      if (bundle.containsKey("dateTo")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDateTime::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDateTime::class.java)) {
          __dateTo = bundle.get("dateTo") as LocalDateTime?
        } else {
          throw UnsupportedOperationException(LocalDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dateTo\" is missing and does not have an android:defaultValue")
      }
      return HistoryFilterCustomDateRangeFragmentArgs(__dateFrom, __dateTo)
    }
  }
}
