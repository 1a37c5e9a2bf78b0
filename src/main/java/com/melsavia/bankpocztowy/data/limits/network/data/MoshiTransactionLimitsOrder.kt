/*
 * Order carrying a list of transaction limits; type is fixed to TRANSACTION_LIMITS and, not being
 * a constructor parameter, stays out of its adapter's JSON.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransactionLimitsOrder(
    val limits: List<MoshiTransactionLimit>
) : Order {
    override val type: OrderType = OrderType.TRANSACTION_LIMITS
}
