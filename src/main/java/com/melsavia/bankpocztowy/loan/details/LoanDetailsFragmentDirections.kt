/*
 * Builds the navigation actions that leave the loan-details screen. Each companion factory wraps
 * its arguments in a private NavDirections class, which pairs a destination action id with a
 * Bundle built on demand. Three actions carry the whole Loan object under the key "loan". The
 * installment-repayment action carries only an id plus an optional source account and date. A
 * fresh Bundle is created each time arguments is read, so callers share no state.
 */
package com.melsavia.bankpocztowy.loan.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import org.threeten.bp.LocalDate
import pl.envelobank.aplikacja.R
import java.io.Serializable

abstract class LoanDetailsFragmentDirections private constructor() {
    /**
     * Arguments for the installment-repayment screen. Only loanId is required; the other two
     * default to null and are still written to the Bundle as null entries.
     */
    private data class ActionLoansDetailsFragmentToLoanInstallmentRepaymentFragment(
        val loanId: String,
        val fromAccountNrb: String? = null,
        val transactionDate: LocalDate? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_loansDetailsFragment_to_loanInstallmentRepaymentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("loanId", this.loanId)
                result.putString("fromAccountNrb", this.fromAccountNrb)
                // Tries Parcelable before Serializable. The check is on the declared class, not on
                // the runtime value, so a null transactionDate still goes through a branch and is
                // stored as null.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putParcelable("transactionDate", this.transactionDate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putSerializable("transactionDate", this.transactionDate as Serializable?)
                } else {
                    // Reached only if LocalDate implements neither interface, in which case every
                    // read of arguments throws.
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The Loan is stored whole, so the receiving screen needs no fetch. Loan must be Parcelable or
     * Serializable, or reading arguments throws.
     */
    private data class ActionLoansDetailsFragmentToLoanRepaymentScheduleFragment(
        val loan: Loan
    ) : NavDirections {
        override val actionId: Int = R.id.action_loansDetailsFragment_to_loanRepaymentScheduleFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                    // A non-null cast, unlike the nullable cast used for transactionDate, because
                    // loan is a non-null property.
                    result.putParcelable("loan", this.loan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putSerializable("loan", this.loan as Serializable)
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same Bundle layout under the key "loan" as the schedule action; only the action id differs.
     */
    private data class ActionLoansDetailsFragmentToLoanRepaymentHistoryFragment(
        val loan: Loan
    ) : NavDirections {
        override val actionId: Int = R.id.action_loansDetailsFragment_to_loanRepaymentHistoryFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putParcelable("loan", this.loan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putSerializable("loan", this.loan as Serializable)
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same layout again, pointed at the rename screen.
     */
    private data class ActionLoansDetailsFragmentToLoanModifyNameFragment(
        val loan: Loan
    ) : NavDirections {
        override val actionId: Int = R.id.action_loansDetailsFragment_to_loanModifyNameFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putParcelable("loan", this.loan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putSerializable("loan", this.loan as Serializable)
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Example: actionToInstallmentRepayment("L1") yields a Bundle with loanId "L1" and null
         * entries for fromAccountNrb and transactionDate.
         */
        fun actionToInstallmentRepayment(
            loanId: String,
            fromAccountNrb: String? = null,
            transactionDate: LocalDate? = null
        ): NavDirections = ActionLoansDetailsFragmentToLoanInstallmentRepaymentFragment(loanId, fromAccountNrb, transactionDate)

        fun actionToRepaymentSchedule(loan: Loan): NavDirections = ActionLoansDetailsFragmentToLoanRepaymentScheduleFragment(loan)

        fun actionToRepaymentHistory(loan: Loan): NavDirections = ActionLoansDetailsFragmentToLoanRepaymentHistoryFragment(loan)

        fun actionToModifyName(loan: Loan): NavDirections = ActionLoansDetailsFragmentToLoanModifyNameFragment(loan)
    }
}
