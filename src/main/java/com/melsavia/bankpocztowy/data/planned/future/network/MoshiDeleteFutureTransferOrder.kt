/*
 * Models the request to delete one future transfer by its id; its order type is fixed and never
 * read from JSON.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiDeleteFutureTransferOrder(
    val transferId: String
) : Order {
    override val type: OrderType = OrderType.DELETE_FUTURE_TRANSFER
}
