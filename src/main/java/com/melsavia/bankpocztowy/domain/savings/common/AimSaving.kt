/*
 * Holds a savings goal's target and remaining amounts, date range, day counts and percentages,
 * each of them nullable.
 */
package com.melsavia.bankpocztowy.domain.savings.common

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class AimSaving(
        val aimAmount: Amount?,
        val aimDate: Date?,
        val aimDateFrom: Date?,
        val aimLeftAmount: Amount?,
        val aimName: String?,
        val amountPercentage: Int?,
        val leftDays: Int?,
        val prediction: Int?,
        val timePercentage: Int?,
        val totalDays: Int?
) : Parcelable
