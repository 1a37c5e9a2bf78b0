/*
 * Holds the order payload that lists counterparty ids to delete. Its type is fixed to
 * COUNTERPARTIES_DELETE as a body property.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCounterpartiesPrepareDeleteOrder(
    val ids: List<String>,
) : Order {
    override val type: OrderType = OrderType.COUNTERPARTIES_DELETE
}
