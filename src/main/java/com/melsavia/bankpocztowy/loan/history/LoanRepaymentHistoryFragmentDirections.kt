/*
 * Builds the navigation actions from the repayment history screen to its details and filter
 * screens. Callers use toDetails or toFilter in the companion. Each returns a NavDirections whose
 * actionId names the navigation action and whose arguments getter packs the given objects into a
 * Bundle under fixed keys. These keys must match the names the receiving screen looks up.
 */
package com.melsavia.bankpocztowy.loan.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable
import pl.envelobank.aplikacja.R

class LoanRepaymentHistoryFragmentDirections private constructor() {
  /**
   * This class is private, so callers can only get an instance through toDetails.
   */
  private data class ActionLoansRepaymentHistoryFragmentToLoanRepaymentHistoryDetailsFragment(
    public val repaymentOperation: OperationData
  ) : NavDirections {
    override val actionId: Int = R.id.action_loansRepaymentHistoryFragment_to_loanRepaymentHistoryDetailsFragment

    /**
     * The cast is reached only on the branch whose class check has just passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one result does not affect
        // later reads.
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is always stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OperationData::class.java)) {
          result.putParcelable("repaymentOperation", this.repaymentOperation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OperationData::class.java)) {
          result.putSerializable("repaymentOperation", this.repaymentOperation as Serializable)
        } else {
          throw UnsupportedOperationException(OperationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLoansRepaymentHistoryFragmentToLoanRepaymentHistoryFilterFragment(
    public val filter: HistoryFilterData,
    public val loan: Loan
  ) : NavDirections {
    override val actionId: Int = R.id.action_loansRepaymentHistoryFragment_to_loanRepaymentHistoryFilterFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
          result.putParcelable("filter", this.filter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
          result.putSerializable("filter", this.filter as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryFilterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The loan goes through the same check as the filter. If the filter check throws, the loan
        // is never added.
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

  public companion object {
    /**
     * Each call returns a new action. Because it is a data class, two actions with equal filter
     * and loan compare equal.
     */
    public fun toFilter(filter: HistoryFilterData, loan: Loan): NavDirections {
      return ActionLoansRepaymentHistoryFragmentToLoanRepaymentHistoryFilterFragment(filter, loan)
    }

    public fun toDetails(repaymentOperation: OperationData): NavDirections {
      return ActionLoansRepaymentHistoryFragmentToLoanRepaymentHistoryDetailsFragment(repaymentOperation)
    }
  }
}
