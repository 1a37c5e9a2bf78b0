/*
 * An Order whose type is always MODIFY_SUSPENSION_STANDING_ORDER, carrying both ids and the
 * suspension's from and to dates.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class MoshiStandingOrderModifySuspension(
    val productId: String,
    val standingOrderId: String,
    val dateFromSuspension: LocalDate,
    val dateToSuspension: LocalDate
) : Order {
    override val type: OrderType = OrderType.MODIFY_SUSPENSION_STANDING_ORDER
}
