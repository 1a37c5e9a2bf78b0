/*
 * Rebuilds the loan-details screen's single required argument from a navigation Bundle. It rejects
 * a missing key or a null value, so the screen always gets a loanId.
 */
package com.melsavia.bankpocztowy.loan.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoanDetailsFragmentArgs(
    val loanId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanDetailsFragmentArgs {
            // Sets the class loader before reading, so values unpacked from the Bundle resolve
            // against this app's classes.
            bundle.classLoader = LoanDetailsFragmentArgs::class.java.classLoader
            val loanId : String?
            if (bundle.containsKey("loanId")) {
                loanId = bundle.getString("loanId")
                if (loanId == null) {
                    throw IllegalArgumentException("Argument \"loanId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loanId\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return LoanDetailsFragmentArgs(
                loanId = loanId
            )
        }
    }
}
