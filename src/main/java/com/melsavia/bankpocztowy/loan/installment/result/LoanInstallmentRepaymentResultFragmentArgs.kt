/*
 * Rebuilds the result screen's four navigation arguments from a Bundle and validates each one in a
 * fixed order. Every object argument must be present, of a Parcelable or Serializable type, and
 * non-null, while the boolean only has to be present. The first failing check throws, so when
 * several arguments are wrong only the earliest, starting with loan, is reported.
 */
package com.melsavia.bankpocztowy.loan.installment.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable

// Navigation arguments of LoanInstallmentRepaymentResultFragment
data class LoanInstallmentRepaymentResultFragmentArgs(
        val loan: Loan,
        val account: AccountData,
        val orderAmount: Amount,
        val isSuccess: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanInstallmentRepaymentResultFragmentArgs {
            // Set before any read so that the bundle can resolve the app's own Parcelable or
            // Serializable classes when it unmarshals its contents.
            bundle.classLoader = LoanInstallmentRepaymentResultFragmentArgs::class.java.classLoader

            // A missing key is told apart from a stored null: absence throws here, while a null
            // value fails the requireNotNull below with a different IllegalArgumentException
            // message.
            if (bundle.containsKey("loan").not()) {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }

            var loan: Loan? = null

            // This check depends only on the declared class, so for a given build it either always
            // passes or always throws; Boolean.or evaluates both sides.
            if (Parcelable::class.java.isAssignableFrom(Loan::class.java).or(Serializable::class.java.isAssignableFrom(Loan::class.java))) {
                // If the key holds a value of another type, this cast throws ClassCastException
                // rather than one of the argument errors.
                loan = bundle.get("loan") as Loan?
                requireNotNull(loan) { "Argument \"loan\" is marked as non-null but was passed a null value." }
            } else {
                throw UnsupportedOperationException(Loan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Account goes through the same three stages as loan: key present, type supported,
            // value non-null.
            if (bundle.containsKey("account").not()) {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }

            var account: AccountData? = null

            if (Parcelable::class.java.isAssignableFrom(AccountData::class.java).or(Serializable::class.java.isAssignableFrom(AccountData::class.java))) {
                account = bundle.get("account") as AccountData?
                requireNotNull(account) { "Argument \"account\" is marked as non-null but was passed a null value." }
            } else {
                throw UnsupportedOperationException(AccountData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Reaching this point means loan and account have both passed validation.
            if (bundle.containsKey("orderAmount").not()) {
                throw IllegalArgumentException("Required argument \"orderAmount\" is missing and does not have an android:defaultValue")
            }

            var orderAmount: Amount? = null

            if (Parcelable::class.java.isAssignableFrom(Amount::class.java).or(Serializable::class.java.isAssignableFrom(Amount::class.java))) {
                orderAmount = bundle.get("orderAmount") as Amount?
                requireNotNull(orderAmount) { "Argument \"orderAmount\" is marked as non-null but was passed a null value." }
            } else {
                throw UnsupportedOperationException(Amount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (bundle.containsKey("isSuccess").not()) {
                throw IllegalArgumentException("Required argument \"isSuccess\" is missing and does not have an android:defaultValue")
            }

            // Only presence is checked here. Bundle.getBoolean returns false when the stored value
            // is not a Boolean, so a wrongly typed value becomes an unsuccessful result.
            val success = bundle.getBoolean("isSuccess")

            // The nullable locals are smart-cast to non-null after requireNotNull, which lets them
            // fill the non-null constructor parameters.
            return LoanInstallmentRepaymentResultFragmentArgs(loan, account, orderAmount, success)
        }
    }
}
