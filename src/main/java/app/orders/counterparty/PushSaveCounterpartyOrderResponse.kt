/*
 * Holds the reply to saving a counterparty order, with every field nullable.
 */
package app.orders.counterparty

import com.melsavia.bankpocztowy.domain.order.data.ResultStatus

data class PushSaveCounterpartyOrderResponse(
    val id: String?,
    val message: String?,
    val resultStatus: ResultStatus?,
    val isBlockadeWarn: Boolean?,
    val counterpartyId: String?
)
