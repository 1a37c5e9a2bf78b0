package app.topup

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount

class TopUpSubmitter(
    private val repository: TopUpRepository
) {
    /**
     * The argument order differs from this signature. Only the operator code is passed, and the
     * last argument is always null.
     */
    fun submitTopUp(
        amount: Amount,
        title: String?,
        operator: TopUpOperatorData,
        phoneNumber: String,
        sourceAccountNumber: String?,
        fromAccount: AccountData
    ) = repository.createTopUpTransfer(
        amount,
        title,
        sourceAccountNumber,
        operator.operatorCode,
        phoneNumber,
        fromAccount,
        null
    )
}
