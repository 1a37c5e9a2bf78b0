package app.topup

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount

class TopUpSubmitter(
    private val repository: TopUpRepository
) {
    /**
     * The repository takes the arguments in its own order. Only the operator code is passed, and
     * the last argument (the invoice id) is always null.
     */
    fun submitTopUp(
        orderAmount: Amount,
        email: String?,
        operator: TopUpOperatorData,
        recipientPhoneNumber: String,
        counterpartyId: String?,
        account: AccountData
    ) = repository.createTopUpTransfer(
        orderAmount,
        email,
        counterpartyId,
        operator.operatorCode,
        recipientPhoneNumber,
        account,
        null
    )
}