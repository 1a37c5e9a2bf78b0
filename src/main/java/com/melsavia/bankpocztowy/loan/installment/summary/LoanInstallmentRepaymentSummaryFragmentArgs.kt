/*
 * Holds the three required navigation arguments of the loan installment repayment summary screen:
 * the loan, the paying account and the prepared transfer order result. `fromBundle` reads each
 * value from a Bundle in the order loan, account, result. It checks that the declared type can be
 * stored in a Bundle and throws at the first argument that is missing or null. `equals`,
 * `hashCode` and `toString` all work on those same three values, so two instances built from equal
 * arguments compare equal.
 */
package com.melsavia.bankpocztowy.loan.installment.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResult
import java.io.Serializable

class LoanInstallmentRepaymentSummaryFragmentArgs(
  val loan: Loan,
  val account: AccountData,
  val result: PrepareTransferOrderResult,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanInstallmentRepaymentSummaryFragmentArgs) return false
    if (loan != other.loan) return false
    if (account != other.account) return false
    if (result != other.result) return false
    return true
  }

  /**
   * Combines the three hashes with the multiplier 31 as ((h(loan) * 31) + h(account)) * 31 +
   * h(result), with silent Int overflow, using the same fields as `equals` so equal objects hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = loan.hashCode()
    result = 31 * result + account.hashCode()
    // `this.` is needed here because the local `result` shadows the `result` property.
    result = 31 * result + this.result.hashCode()
    return result
  }

  override fun toString(): String {
    return "LoanInstallmentRepaymentSummaryFragmentArgs(loan=$loan, account=$account, result=$result)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoanInstallmentRepaymentSummaryFragmentArgs {
      // The class loader is set before any read so that the app's Parcelable or Serializable
      // classes can be unmarshalled from the Bundle.
      bundle.setClassLoader(LoanInstallmentRepaymentSummaryFragmentArgs::class.java.classLoader)
      val loan : Loan?
      if (bundle.containsKey("loan")) {
        // The type check runs before the value is read; a type that is neither Parcelable nor
        // Serializable fails with UnsupportedOperationException even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(Loan::class.java) ||
            Serializable::class.java.isAssignableFrom(Loan::class.java)) {
          loan = bundle.get("loan") as Loan?
        } else {
          throw UnsupportedOperationException(Loan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null and an absent key both fail with IllegalArgumentException,
        // but with different messages, so the two cases can be told apart.
        if (loan == null) {
          throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
      }
      val account : AccountData?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(AccountData::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountData::class.java)) {
          account = bundle.get("account") as AccountData?
        } else {
          throw UnsupportedOperationException(AccountData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      val result : PrepareTransferOrderResult?
      if (bundle.containsKey("result")) {
        if (Parcelable::class.java.isAssignableFrom(PrepareTransferOrderResult::class.java) ||
            Serializable::class.java.isAssignableFrom(PrepareTransferOrderResult::class.java)) {
          result = bundle.get("result") as PrepareTransferOrderResult?
        } else {
          throw UnsupportedOperationException(PrepareTransferOrderResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (result == null) {
          throw IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values were found and non-null, so the constructor receives
      // non-null arguments.
      return LoanInstallmentRepaymentSummaryFragmentArgs(loan, account, result)
    }
  }
}
