/*
 * Bundles a card repayment's accounts, recipient, amount, title and execution date, which are
 * passed whole to CardRepository.prepareSolmeTra.
 */
package app.repayment

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.util.Date

data class PrepareRepaymentData(
        val accountId: String,
        val cardId: String,
        val recipientAccountNumber: String,
        val senderAccountName: String,
        val senderAccountNumber: String,
        val repaymentAmount: Amount,
        val transferTitle: String,
        val transferExecutionDate: Date
)
