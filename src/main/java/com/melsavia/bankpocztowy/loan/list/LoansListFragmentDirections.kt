/*
 * Builds the NavDirections that the loans list uses to open loan details, installment repayment,
 * name change, repayment history and repayment schedule. Each companion factory wraps its
 * parameters in a private class that pairs a fixed action id from R with an arguments Bundle
 * assembled on every read of that property. Details and repayment pass a loan id string, while the
 * other three pass the whole Loan object. Values are stored under fixed keys such as "loanId" and
 * "loan", which the receiving destinations must read back under the same names.
 */
package com.melsavia.bankpocztowy.loan.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable
import org.threeten.bp.LocalDate
import pl.envelobank.aplikacja.R

/**
 * The private constructor leaves the class usable only as a namespace for the companion factories.
 */
class LoansListFragmentDirections private constructor() {

    companion object {

        @JvmStatic
        fun actionToLoanDetails(loanId: String): NavDirections =
            ActionToLoanDetailsFragment(loanId)

        /**
         * fromAccountNrb and transactionDate may be null; the Bundle then holds a null entry under
         * those keys rather than omitting them.
         */
        @JvmStatic
        fun actionToLoanInstallmentRepayment(loanId: String, fromAccountNrb: String?, transactionDate: LocalDate?): NavDirections =
            ActionToLoanInstallmentRepaymentFragment(loanId, fromAccountNrb, transactionDate)

        @JvmStatic
        fun actionToLoanModifyName(loan: Loan): NavDirections =
            ActionToLoanModifyNameFragment(loan)

        @JvmStatic
        fun actionToLoanRepaymentHistory(loan: Loan): NavDirections =
            ActionToLoanRepaymentHistoryFragment(loan)

        @JvmStatic
        fun actionToLoanRepaymentSchedule(loan: Loan): NavDirections =
            ActionToLoanRepaymentScheduleFragment(loan)
    }

    private class ActionToLoanInstallmentRepaymentFragment(
        val loanId: String,
        val fromAccountNrb: String?,
        val transactionDate: LocalDate?
    ) : NavDirections {

        /**
         * A new Bundle is built on each access, so changes to a returned Bundle do not carry over
         * to later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("loanId", loanId)
            result.putString("fromAccountNrb", fromAccountNrb)
            // The storage form is picked at runtime from what LocalDate implements; the threetenbp
            // LocalDate is Serializable, not Parcelable, so the putSerializable branch is the one
            // that runs.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("transactionDate", transactionDate?.let {
                    // The safe cast turns a value that is not Parcelable into null instead of
                    // throwing, and a null date stays null.
                    it as? Parcelable
                })
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("transactionDate", transactionDate?.let {
                    it as? Serializable
                })
            } else {
                throw UnsupportedOperationException(
                    LocalDate::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        /**
         * Resource id of the action that NavController resolves to the installment repayment
         * destination.
         */
        override val actionId: Int get() = R.id.action_loansListFragment_to_loanInstallmentRepaymentFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLoanInstallmentRepaymentFragment) return false
            if (loanId != other.loanId) return false
            if (fromAccountNrb != other.fromAccountNrb) return false
            // Kotlin's != is null-safe, so two actions whose dates are both null count as equal on
            // this field.
            if (transactionDate != other.transactionDate) return false
            return true
        }

        override fun hashCode(): Int {
            var result = loanId.hashCode()
            // Uses the 31-multiplier hash with 0 for null fields: a loanId hash of 5 with both
            // optional fields null gives 31 * (31 * 5 + 0) + 0 = 4805.
            result = 31 * result + (fromAccountNrb?.hashCode() ?: 0)
            result = 31 * result + (transactionDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionLoansListFragmentToLoanInstallmentRepaymentFragment(loanId=$loanId," +
                    " fromAccountNrb=$fromAccountNrb," +
                    " transactionDate=$transactionDate)"
        }
    }

    private class ActionToLoanDetailsFragment(
        val loanId: String
    ) : NavDirections {

        /**
         * Only loanId is sent; the details screen receives the id, not the Loan object.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("loanId", loanId)
            return result
        }

        override val actionId: Int get() = R.id.action_loansListFragment_to_loanDetailsFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLoanDetailsFragment) return false
            if (loanId != other.loanId) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is just the loanId hash, which matches equals, since equals compares only
            // loanId.
            var result = loanId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionLoansListFragmentToLoanDetailsFragment(loanId=$loanId)"
        }
    }

    private class ActionToLoanRepaymentHistoryFragment(
        val loan: Loan
    ) : NavDirections {

        override val arguments: Bundle get() {
            val result = Bundle()
            // Loan is stored as Parcelable when it implements it, otherwise as Serializable. The
            // check runs on each arguments read, and a Loan implementing neither makes reading
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                result.putParcelable("loan", loan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                result.putSerializable("loan", loan as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Loan::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        override val actionId: Int get() = R.id.action_loansListFragment_to_loanRepaymentHistoryFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLoanRepaymentHistoryFragment) return false
            // Equality delegates to Loan.equals, so it depends on how Loan defines equality.
            if (loan != other.loan) return false
            return true
        }

        override fun hashCode(): Int {
            var result = loan.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionLoansListFragmentToLoanRepaymentHistoryFragment(loan=$loan)"
        }
    }

    private class ActionToLoanModifyNameFragment(
        val loan: Loan
    ) : NavDirections {

        override val arguments: Bundle get() {
            val result = Bundle()
            // Follows the same storage rule as the history action; the key "loan" is shared by all
            // three Loan-carrying actions.
            if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                result.putParcelable("loan", loan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                result.putSerializable("loan", loan as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Loan::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        override val actionId: Int get() = R.id.action_loansListFragment_to_loanModifyNameFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLoanModifyNameFragment) return false
            if (loan != other.loan) return false
            return true
        }

        override fun hashCode(): Int {
            var result = loan.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionLoansListFragmentToLoanModifyNameFragment(loan=$loan)"
        }
    }

    private class ActionToLoanRepaymentScheduleFragment(
        val loan: Loan
    ) : NavDirections {

        override val arguments: Bundle get() {
            val result = Bundle()
            // Makes the same Parcelable-then-Serializable choice as the other Loan actions, so the
            // schedule screen reads the same "loan" key.
            if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                result.putParcelable("loan", loan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                result.putSerializable("loan", loan as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Loan::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        /**
         * Each action class returns its own fixed id; this one targets the repayment schedule from
         * the loans list.
         */
        override val actionId: Int get() = R.id.action_loansListFragment_to_loanRepaymentScheduleFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLoanRepaymentScheduleFragment) return false
            if (loan != other.loan) return false
            return true
        }

        override fun hashCode(): Int {
            var result = loan.hashCode()
            return result
        }

        override fun toString(): String {
            // The text names the action from the loans list fragment; it is only for display and
            // plays no part in equality.
            return "ActionLoansListFragmentToLoanRepaymentScheduleFragment(loan=$loan)"
        }
    }
}
