/*
 * Describes the single navigation from the loan filter screen to the date range screen. The
 * constructor is private, so the companion factory is the only way to build it. The returned
 * NavDirections carries the action id and packs the chosen range type into a bundle when
 * navigation asks for its arguments.
 */
package com.melsavia.bankpocztowy.loan.history.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import pl.envelobank.aplikacja.R
import java.io.Serializable

class LoanRepaymentHistoryFilterFragmentDirections private constructor() {
    private data class ActionLoanRepaymentHistoryFilterFragmentToHistoryFilterRangeFragment(
        public val rangeType: HistoryFilterDateRangeType,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_loanRepaymentHistoryFilterFragment_to_historyFilterRangeFragment

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                // A new Bundle is built on every read. It holds the range under "rangeType", as a
                // Parcelable when the type allows and otherwise as Serializable.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(HistoryFilterDateRangeType::class.java)) {
                    result.putParcelable("rangeType", this.rangeType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistoryFilterDateRangeType::class.java)) {
                    result.putSerializable("rangeType", this.rangeType as Serializable)
                } else {
                    throw UnsupportedOperationException(HistoryFilterDateRangeType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun toHistoryFilterRangeAction(rangeType: HistoryFilterDateRangeType): NavDirections =
                ActionLoanRepaymentHistoryFilterFragmentToHistoryFilterRangeFragment(rangeType)
    }
}
