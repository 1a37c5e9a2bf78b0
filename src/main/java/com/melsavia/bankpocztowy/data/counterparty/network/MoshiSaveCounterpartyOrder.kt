/*
 * Wraps one counterparty as an order whose type is always COUNTERPARTY_SAVE, set in the body
 * rather than the constructor.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSaveCounterpartyOrder(val counterparty: MoshiCounterparty) : Order {
    override val type: OrderType = OrderType.COUNTERPARTY_SAVE
}
