/*
 * Carries the ids that name a standing order and, as an Order, always reports
 * DELETE_STANDING_ORDER; the type is not serialized.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStandingOrderDelete(
    val productId: String,
    val standingOrderId: String
) : Order {

    override val type = OrderType.DELETE_STANDING_ORDER
}
