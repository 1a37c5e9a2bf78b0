/*
 * Navigation arguments of the installment repayment screen, rebuilt from a Bundle by fromBundle.
 * All three keys must be present, or it throws IllegalArgumentException. Only loanId must also
 * hold a non-null value, while fromAccountNrb and transactionDate may be stored as null.
 */
package com.melsavia.bankpocztowy.loan.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

data class LoanInstallmentRepaymentFragmentArgs(
        val loanId: String,
        val fromAccountNrb: String?,
        val transactionDate: LocalDate?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanInstallmentRepaymentFragmentArgs {
            // Sets the bundle's class loader so that stored objects such as LocalDate can be
            // loaded when the bundle is read.
            bundle.classLoader = LoanInstallmentRepaymentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("loanId")) {
                throw IllegalArgumentException("Required argument \"loanId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null still fails for loanId.
            val loanId = bundle.getString("loanId") ?: throw IllegalArgumentException("Argument \"loanId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("fromAccountNrb")) {
                throw IllegalArgumentException("Required argument \"fromAccountNrb\" is missing and does not have an android:defaultValue")
            }
            val fromAccountNrb = bundle.getString("fromAccountNrb")
            if (!bundle.containsKey("transactionDate")) {
                throw IllegalArgumentException("Required argument \"transactionDate\" is missing and does not have an android:defaultValue")
            }
            val transactionDate: LocalDate?
            transactionDate = if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle["transactionDate"] as LocalDate?
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return LoanInstallmentRepaymentFragmentArgs(loanId, fromAccountNrb, transactionDate)
        }
    }
}
