/*
 * Builds the navigation action from the repayment summary screen to the repayment result screen.
 * `toAction` wraps the loan, account, order amount and success flag in a private action object.
 * The action's `arguments` getter writes those values into a Bundle under the keys "loan",
 * "account", "orderAmount" and "isSuccess". The result screen must read its arguments under the
 * same keys.
 */
package com.melsavia.bankpocztowy.loan.installment.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class LoanInstallmentRepaymentSummaryFragmentDirections {
  /**
   * Being a data class, two actions with equal values compare equal. Callers only see it through
   * the `NavDirections` returned by `toAction`.
   */
  private data class ActionLoanInstallmentRepaymentSummaryFragmentToLoanInstallmentRepaymentResultFragment(
    val loan: Loan,
    val account: AccountData,
    val orderAmount: Amount,
    val isSuccess: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_loanInstallmentRepaymentSummaryFragment_to_loanInstallmentRepaymentResultFragment

    /**
     * A new Bundle is built on every access, so changing one returned Bundle does not affect later
     * ones.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // `putParcelable`.
        if (Parcelable::class.java.isAssignableFrom(Loan::class.java)) {
          result.putParcelable("loan", this.loan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Loan::class.java)) {
          result.putSerializable("loan", this.loan as Serializable)
        } else {
          throw UnsupportedOperationException(Loan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AccountData::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountData::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(AccountData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Amount::class.java)) {
          result.putParcelable("orderAmount", this.orderAmount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Amount::class.java)) {
          result.putSerializable("orderAmount", this.orderAmount as Serializable)
        } else {
          throw UnsupportedOperationException(Amount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Boolean is stored directly in the Bundle, so no type check is needed for this value.
        result.putBoolean("isSuccess", this.isSuccess)
        return result
      }
  }

  companion object {
    fun toAction(
      loan: Loan,
      account: AccountData,
      orderAmount: Amount,
      isSuccess: Boolean,
    ): NavDirections = ActionLoanInstallmentRepaymentSummaryFragmentToLoanInstallmentRepaymentResultFragment(loan, account, orderAmount, isSuccess)
  }
}
