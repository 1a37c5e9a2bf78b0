/*
 * Describes navigation from the installment repayment screen to its summary, carrying the loan,
 * the source account and the prepared transfer order result. The private constructor leaves
 * actionToSummary as the only way to build the direction. Each read of arguments builds a fresh
 * Bundle and puts the three values under the keys "loan", "account" and "result". Each value is
 * stored as Parcelable when its type implements Parcelable, else as Serializable, else the read
 * throws UnsupportedOperationException.
 */
package com.melsavia.bankpocztowy.loan.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResult
import java.io.Serializable
import pl.envelobank.aplikacja.R

class LoanInstallmentRepaymentFragmentDirections private constructor() {
    companion object {
        /**
         * The returned object keeps the three values and turns them into a Bundle only when
         * arguments is read.
         */
        fun actionToSummary(loan: Loan, account: AccountData, result: PrepareTransferOrderResult): NavDirections = ActionToRepaymentSummary(loan, account, result)
    }

    private data class ActionToRepaymentSummary(val loan: Loan, val account: AccountData, val result: PrepareTransferOrderResult) : NavDirections {
        /**
         * Navigation resource id of the action that leads to the summary screen.
         */
        override val actionId: Int = R.id.action_loanInstallmentRepaymentFragment_to_loanInstallmentRepaymentSummaryFragment

        override val arguments: Bundle
            get() {
                // This local Bundle named result hides the result property, so the property is
                // reached as this.result below.
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putParcelable("loan", this.loan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
                    result.putSerializable("loan", this.loan as Serializable)
                } else {
                    throw UnsupportedOperationException(Loan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(AccountData::class.java)) {
                    result.putParcelable("account", this.account as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountData::class.java)) {
                    result.putSerializable("account", this.account as Serializable)
                } else {
                    throw UnsupportedOperationException(AccountData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(PrepareTransferOrderResult::class.java)) {
                    result.putParcelable("result", this.result as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PrepareTransferOrderResult::class.java)) {
                    result.putSerializable("result", this.result as Serializable)
                } else {
                    throw UnsupportedOperationException(PrepareTransferOrderResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Names the action explicitly and lists all three carried values, for logging and
         * debugging.
         */
        override fun toString(): String =
                "ActionLoanInstallmentRepaymentFragmentToLoanInstallmentRepaymentSummaryFragment(loan=" + loan +
                        ", account=" + account + ", result=" + result + ")"
    }
}
