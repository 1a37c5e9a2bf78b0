/*
 * Input that PrepareP2pTransferUseCase passes to the repository's prepareTransfer.
 */
package contacts

import com.melsavia.bankpocztowy.domain.amount.Amount

data class P2pTransferData(
    val recipientName: String,
    val recipientPhoneNumber: String,
    val recipientPhonePrefix: String,
    val accountId: String,
    val amount: Amount,
    val title: String
)
