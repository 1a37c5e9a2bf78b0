/*
 * Parcelable transaction limit with an optional amount, remaining and ceiling amounts, period and
 * channel; isValid combines the private checks.
 */
package com.melsavia.bankpocztowy.domain.limits.data

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.isComplete
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionLimit(
    val amount: Amount?,
    val left: Amount? = null,
    val limit: Amount? = null,
    val type: TransactionLimitPeriod?,
    val channel: TransactionLimitChannel?
) : Parcelable {

    private fun isAmountAbsent() = amount == null

    /**
     * A DISPOSABLE period passes without looking at left.
     */
    private fun isAvailableForUse() = type == TransactionLimitPeriod.DISPOSABLE ||
        left.isComplete()

    /**
     * && binds tighter than ||, so a complete limit alone suffices when amount is null; otherwise
     * amount must be complete and the limit available for use.
     */
    fun isValid() = limit.isComplete() && (isAmountAbsent() || amount.isComplete() && isAvailableForUse())
}
