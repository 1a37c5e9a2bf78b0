/*
 * Reads the filter screen's two required arguments, filter and loan, out of a navigation bundle.
 * Each key is checked the same way: it must be present, its declared type must be Parcelable or
 * Serializable, and the stored value must not be null. Any failure throws, so a partly filled
 * object is never returned.
 */
package com.melsavia.bankpocztowy.loan.history.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable

public data class LoanRepaymentHistoryFilterFragmentArgs(
    public val filter: HistoryFilterData,
    public val loan: Loan,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LoanRepaymentHistoryFilterFragmentArgs {
            // The bundle's class loader is set to this class's loader so that the app's own
            // Parcelable types can be unmarshalled when values are read.
            bundle.setClassLoader(LoanRepaymentHistoryFilterFragmentArgs::class.java.getClassLoader())
            val __filter : HistoryFilterData?
            if (bundle.containsKey("filter")) {
                // This checks the declared class, not the stored value. The cast below throws
                // ClassCastException if the bundle holds a value of another type under this key.
                if (Parcelable::class.java.isAssignableFrom(HistoryFilterData::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
                    __filter = bundle.get("filter") as HistoryFilterData?
                } else {
                    throw UnsupportedOperationException(HistoryFilterData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so
                // neither property is ever null.
                if (__filter == null) {
                    throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            // The "loan" key goes through the same three checks, but only after "filter". A bundle
            // lacking both therefore reports only the missing filter.
            val __loan : Loan?
            if (bundle.containsKey("loan")) {
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java) ||
                        Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    __loan = bundle.get("loan") as Loan?
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__loan == null) {
                    throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }
            return LoanRepaymentHistoryFilterFragmentArgs(__filter, __loan)
        }
    }
}
