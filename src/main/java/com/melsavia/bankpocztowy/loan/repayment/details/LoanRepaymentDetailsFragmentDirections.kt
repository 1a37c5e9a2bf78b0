/*
 * Builds the navigation action from the repayment details screen to the installment repayment
 * screen. toLoanInstallmentRepayment wraps its three values in a private action object. That
 * object's arguments Bundle is rebuilt on every read and keyed by the parameter names, and the two
 * nullable values may be stored as null.
 */
package com.melsavia.bankpocztowy.loan.repayment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.threeten.bp.LocalDate
import pl.envelobank.aplikacja.R

class LoanRepaymentDetailsFragmentDirections private constructor() {

    companion object {
        fun toLoanInstallmentRepayment(
            loanId: String,
            fromAccountNrb: String?,
            transactionDate: LocalDate?
        ): NavDirections {
            return ActionLoanRepaymentDetailsFragmentToLoanInstallmentRepaymentFragment(loanId, fromAccountNrb, transactionDate)
        }
    }

    private data class ActionLoanRepaymentDetailsFragmentToLoanInstallmentRepaymentFragment(
        val loanId: String,
        val fromAccountNrb: String?,
        val transactionDate: LocalDate?,
    ) : NavDirections {

        /**
         * Identifies the navigation-graph action that the NavController follows.
         */
        override val actionId: Int = R.id.action_loanRepaymentDetailsFragment_to_loanInstallmentRepaymentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("loanId", this.loanId)
                result.putString("fromAccountNrb", this.fromAccountNrb)
                // The storage call is picked by which interface LocalDate implements, checked on
                // each read. A null date is still written under its key. A type with neither
                // interface throws here, when arguments is read, rather than when the action is
                // created.
                when {
                    Parcelable::class.java.isAssignableFrom(LocalDate::class.java) -> result.putParcelable("transactionDate", this.transactionDate as Parcelable?)
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java) -> result.putSerializable("transactionDate", this.transactionDate as Serializable?)
                    else -> throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
