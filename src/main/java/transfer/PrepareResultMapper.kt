/*
 * Maps a prepare response to a result that pairs it with the order that was sent.
 */
package transfer

import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResult
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import io.reactivex.rxjava3.functions.Function

/**
 * Bound to one order, so create one per request; otherwise a response would be paired with the
 * wrong order.
 */
class PrepareResultMapper(
    private val order: TransferOrderData
) : Function<PrepareTransferOrderResponse, PrepareTransferOrderResult> {

    override fun apply(t: PrepareTransferOrderResponse): PrepareTransferOrderResult {
        return PrepareTransferOrderResult(
            order = order,
            response = t
        )
    }
}
