/*
 * Everything the hold list screen shows for one account: name, funds, balance, the two summaries
 * and the hold rows.
 */
package com.melsavia.bankpocztowy.holds.list

import com.melsavia.bankpocztowy.domain.amount.Amount

data class QualaLiaViewData(
    val accountName: String?,
    val availableFunds: Amount,
    val balance: Amount,
    val benefit: Amount,
    val remit: Amount,
    val holds: List<HoldViewData>
)
