/*
 * Rebuilds the loan-name screen's navigation arguments from a Bundle, which must hold a non-null
 * Loan under the "loan" key. fromBundle reads that entry and wraps it in the data class. A missing
 * key, a null value or an unsupported type throws an exception instead of falling back to a
 * default.
 */
package com.melsavia.bankpocztowy.loan.modifyName

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable

data class LoanModifyNameFragmentArgs(
    val loan: Loan
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanModifyNameFragmentArgs {
            // The bundle gets this class's loader before reading, so the stored Parcelable or
            // Serializable Loan can be unpacked.
            bundle.classLoader = LoanModifyNameFragmentArgs::class.java.classLoader
            val __loan : Loan?
            if (bundle.containsKey("loan")) {
                // This checks the declared Loan type, not the stored value. If Loan is neither
                // Parcelable nor Serializable, reading is refused with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java)
                    || Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    __loan = bundle.get("loan") as Loan?
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because the argument is
                // non-null.
                if (__loan == null) {
                    throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }
            return LoanModifyNameFragmentArgs(__loan)
        }
    }
}
