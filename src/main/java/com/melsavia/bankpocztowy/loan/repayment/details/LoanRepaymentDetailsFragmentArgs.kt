/*
 * Reads the two required navigation arguments of the loan repayment details screen, the loan id
 * and the installment, back out of a Bundle, and fails fast when either is absent or null.
 * fromBundle is the only entry point.
 */
package com.melsavia.bankpocztowy.loan.repayment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import java.io.Serializable

data class LoanRepaymentDetailsFragmentArgs(
    val loanId: String,
    val installment: InstallmentData,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanRepaymentDetailsFragmentArgs {
            // The class loader is set before any read so that a parcelled InstallmentData can be
            // unmarshalled with this app's classes instead of the framework's default loader.
            bundle.classLoader = LoanRepaymentDetailsFragmentArgs::class.java.classLoader
            return LoanRepaymentDetailsFragmentArgs(
                loanId = if (bundle.containsKey("loanId")) {
                    // A key that is present but maps to null is rejected just like a missing key,
                    // so loanId is never null in the result.
                    bundle.getString("loanId") ?: throw IllegalArgumentException("Argument \"loanId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"loanId\" is missing and does not have an android:defaultValue")
                },
                installment = if (bundle.containsKey("installment")) {
                    when {
                        // The Parcelable or Serializable check runs at runtime on the class
                        // itself; when it passes, the stored value is cast directly, so a value of
                        // another type under this key would fail the cast with ClassCastException.
                        Parcelable::class.java.isAssignableFrom(InstallmentData::class.java) || Serializable::class.java.isAssignableFrom(InstallmentData::class.java) -> bundle.get("installment") as InstallmentData?
                        else -> throw UnsupportedOperationException(InstallmentData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    } ?: throw IllegalArgumentException("Argument \"installment\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"installment\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
