/*
 * One row of the hold list: date, title, type label, amount, plus the underlying HoldData used for
 * navigation.
 */
package com.melsavia.bankpocztowy.holds.list

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.holds.HoldData
import java.util.Date

data class HoldViewData(
    val date: Date,
    val title: String,
    val description: String,
    val amount: Amount,
    val holdData: HoldData
)
