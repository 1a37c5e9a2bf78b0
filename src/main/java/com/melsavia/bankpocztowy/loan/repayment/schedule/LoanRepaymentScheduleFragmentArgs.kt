/*
 * Rebuilds the repayment schedule screen's navigation arguments from a Bundle that must hold a
 * non-null "loan" entry. fromBundle sets the bundle's class loader, checks at run time that Loan
 * is Parcelable or Serializable, then reads and casts the value. It throws for a missing key, a
 * null value or an unsupported type.
 */
package com.melsavia.bankpocztowy.loan.repayment.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable

data class LoanRepaymentScheduleFragmentArgs(
    val loan: Loan
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanRepaymentScheduleFragmentArgs {
            // The class loader is set before any read so that the stored Loan can be unmarshalled
            // with this app's classes.
            bundle.classLoader = LoanRepaymentScheduleFragmentArgs::class.java.classLoader
            val __loan : Loan?
            if (bundle.containsKey("loan")) {
                // If this check fails, UnsupportedOperationException is thrown even though the key
                // is present.
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java) ||
                    Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    __loan = bundle.get("loan") as Loan?
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value and an absent key both end in IllegalArgumentException, so any
                // returned args object always holds a loan.
                if (__loan == null) {
                    throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }
            return LoanRepaymentScheduleFragmentArgs(__loan)
        }
    }
}
