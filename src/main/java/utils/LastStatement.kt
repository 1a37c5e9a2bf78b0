package utils

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.util.Date

/**
 * A credit card has a last statement to show once the bank has sent all of its figures: the
 * statement date, the minimum and past-due amounts and the payment deadline (the debt always comes).
 */
fun isLastStatementAvailable(
    extractDate: Date?,
    indebtedness: Amount,
    minimumRepaymentAmount: Amount?,
    pastDueAmount: Amount?,
    paymentDeadlineDate: Date?
): Boolean = extractDate != null && minimumRepaymentAmount != null && pastDueAmount != null && paymentDeadlineDate != null
