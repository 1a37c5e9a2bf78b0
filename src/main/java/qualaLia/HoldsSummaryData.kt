/*
 * Holds the benefit, remit and balance amounts summarising holds.
 */
package qualaLia

import com.melsavia.bankpocztowy.domain.amount.Amount

data class HoldsSummaryData(
    val benefit: Amount,
    val remit: Amount,
    val balance: Amount
)
