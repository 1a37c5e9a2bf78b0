/*
 * Groups four repayment amounts: both last-statement amounts may be null, while the full and debt
 * repayment amounts are required.
 */
package com.melsavia.bankpocztowy.domain.cards.repayment

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable

data class SolmeTraOptionsData(
        val minRepaymentOfLastStatement: Amount?,
        val fullRepaymentOfLastStatement: Amount?,
        val fullRepayment: Amount,
        val debtRepayment: Amount
) : Serializable
