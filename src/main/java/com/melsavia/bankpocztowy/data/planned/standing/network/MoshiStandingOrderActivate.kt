/*
 * Carries the two ids that identify a standing order, and as an Order always reports the
 * DELETE_SUSPENSION_STANDING_ORDER type.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStandingOrderActivate(
    val productId: String,
    val standingOrderId: String
) : Order {

    /**
     * It is declared in the body rather than the constructor, so the JSON adapter neither reads
     * nor writes it.
     */
    override val type: OrderType = OrderType.DELETE_SUSPENSION_STANDING_ORDER
}
