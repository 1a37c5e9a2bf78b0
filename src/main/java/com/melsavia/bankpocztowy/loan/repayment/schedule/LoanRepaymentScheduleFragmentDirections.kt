/*
 * Builds the navigation action from the repayment schedule screen to the repayment details screen.
 * The companion factory wraps a loan id and an installment in a private NavDirections data class.
 * Its arguments getter packs both into a new Bundle each time it is read. The private constructor
 * means the outer class only serves as a namespace for that factory.
 */
package com.melsavia.bankpocztowy.loan.repayment.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class LoanRepaymentScheduleFragmentDirections private constructor() {
    private data class ActionLoanRepaymentScheduleFragmentToLoanRepaymentDetailsFragment(
        val loanId: String,
        val installment: InstallmentData
    ) : NavDirections {
        /**
         * The navigation controller uses this id to find the action and its destination in the
         * navigation graph.
         */
        override val actionId: Int get() =
                R.id.action_loanRepaymentScheduleFragment_to_loanRepaymentDetailsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("loanId", this.loanId)
            // Parcelable is tested first, so a type that implements both interfaces is stored as
            // Parcelable. A type with neither fails here, when the arguments are read, not when
            // the directions are created.
            if (Parcelable::class.java.isAssignableFrom(InstallmentData::class.java)) {
                result.putParcelable("installment", this.installment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InstallmentData::class.java)) {
                result.putSerializable("installment", this.installment as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${InstallmentData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        /**
         * CheckResult flags callers that drop the result, because creating directions does not
         * navigate until they are passed to a navigation controller.
         */
        @androidx.annotation.CheckResult
        fun actionLoanRepaymentScheduleFragmentToLoanRepaymentDetailsFragment(
            loanId: String,
            installment: InstallmentData
        ): NavDirections =
                ActionLoanRepaymentScheduleFragmentToLoanRepaymentDetailsFragment(loanId,
                installment)
    }
}
