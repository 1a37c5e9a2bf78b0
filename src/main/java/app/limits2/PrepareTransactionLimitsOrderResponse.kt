/*
 * Pairs a PrepareOrderResponse with an Order so both travel together.
 */
package app.limits2

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse

data class PrepareTransactionLimitsOrderResponse(
    val response: PrepareOrderResponse,
    val order: Order,
)
