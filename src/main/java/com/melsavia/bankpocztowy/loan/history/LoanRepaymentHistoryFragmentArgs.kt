/*
 * Holds the single Loan argument of the repayment history screen and rebuilds it from a Bundle.
 * fromBundle reads the "loan" key and throws instead of returning an incomplete object. Equality,
 * hash and text form depend on that loan alone.
 */
package com.melsavia.bankpocztowy.loan.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import java.io.Serializable

class LoanRepaymentHistoryFragmentArgs(
  public val loan: Loan
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanRepaymentHistoryFragmentArgs) return false
    if (loan != other.loan) return false
    return true
  }

  override fun hashCode(): Int = loan.hashCode()

  override fun toString(): String = "LoanRepaymentHistoryFragmentArgs(loan=$loan)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoanRepaymentHistoryFragmentArgs {
      // The class loader is set before reading so that a Parcelable Loan can be unpacked from the
      // bundle.
      bundle.classLoader = LoanRepaymentHistoryFragmentArgs::class.java.classLoader
      val __loan : Loan?
      if (bundle.containsKey("loan")) {
        // The check runs on the Loan class, not on the stored value, so an unsupported type fails
        // even when a value is present.
        if (Parcelable::class.java.isAssignableFrom(Loan::class.java) ||
            Serializable::class.java.isAssignableFrom(Loan::class.java)) {
          __loan = bundle.get("loan") as Loan?
        } else {
          throw UnsupportedOperationException(Loan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__loan == null) {
          throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
      }
      return LoanRepaymentHistoryFragmentArgs(__loan)
    }
  }
}
