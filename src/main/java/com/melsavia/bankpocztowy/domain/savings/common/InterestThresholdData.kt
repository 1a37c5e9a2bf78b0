/*
 * Pairs an interest rate with the amount range it covers, plus a nullable current flag; every
 * field is optional and the type is Parcelable.
 */
package com.melsavia.bankpocztowy.domain.savings.common

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class InterestThresholdData(
        val current: Boolean?,
        val interest: BigDecimal?,
        val amountFrom: Amount?,
        val amountTo: Amount?
) : Parcelable
