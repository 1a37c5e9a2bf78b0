/*
 * Builds loan-payment transfer order data from the inputs and asks the repository to prepare it.
 * The response is paired with the exact order that was sent.
 */
package transfer

import app.order3.TransferOrderApi
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResult
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import io.reactivex.rxjava3.core.Single
import java.util.Date

class PrepareLoanPaymentUseCase(
    private val repository: TransferOrderApi
) {
    fun prepare(
        transactionCode: String?,
        loanId: String,
        fromProductId: String,
        amount: Amount,
        date: Date,
        instantOperation: Boolean
    ): Single<PrepareTransferOrderResult> {
        // transactionCode goes in as agreementNo and instantOperation as blockFunds. The type is
        // always loan payment, whatever the caller passes.
        val data = TransferOrderData(
            agreementNo = transactionCode,
            loanId = loanId,
            amount = amount,
            fromProductId = fromProductId,
            date = date,
            blockFunds = instantOperation,
            type = OrderType.TRANSFER_LOAN_PAYMENT
        )

        // Single.just delays the prepareOrder call until subscription. The same order instance
        // goes to both the request and the result mapper.
        return Single.just(data).flatMap { order ->
            repository.prepareOrder(order).map(PrepareResultMapper(order))
        }
    }
}
