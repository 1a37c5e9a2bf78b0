/*
 * Rebuilds the date range screen's arguments from a Bundle and requires a non-null rangeType
 * entry.
 */
package com.melsavia.bankpocztowy.history.filter.dateRange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import java.io.Serializable

data class HistoryFilterDateRangeFragmentArgs(
    val rangeType: HistoryFilterDateRangeType
) : NavArgs {
    companion object {
        /**
         * JvmStatic makes fromBundle a static method on the class, which the navArgs delegate
         * looks up by reflection.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFilterDateRangeFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal rangeType as the app's own class.
            bundle.classLoader = HistoryFilterDateRangeFragmentArgs::class.java.classLoader
            val __rangeType : HistoryFilterDateRangeType?
            if (bundle.containsKey("rangeType")) {
                // This checks the declared class, not the stored value. If the check passes but
                // the stored value is of another type, the cast below still fails with a
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(HistoryFilterDateRangeType::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryFilterDateRangeType::class.java)) {
                    __rangeType = bundle.get("rangeType") as HistoryFilterDateRangeType?
                } else {
                    throw UnsupportedOperationException("${HistoryFilterDateRangeType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rangeType == null) {
                    throw IllegalArgumentException("Argument \"rangeType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rangeType\" is missing and does not have an android:defaultValue")
            }
            return HistoryFilterDateRangeFragmentArgs(__rangeType)
        }
    }
}
