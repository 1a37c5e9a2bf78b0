/*
 * Represents a request to suspend one payment order, identified only by its payment id, as an
 * Order whose type is always SUSPEND_PAYMENT_ORDER. Moshi reads and writes it through
 * MoshiPaymentOrderSuspendActionJsonAdapter.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MoshiPaymentOrderSuspendAction(
    val paymentId: String
) : Order {

    override val type: OrderType
        get() = OrderType.SUSPEND_PAYMENT_ORDER

    /**
     * Two instances are equal when their payment ids match, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoshiPaymentOrderSuspendAction) return false
        if (paymentId != other.paymentId) return false
        return true
    }

    override fun hashCode(): Int {
        return paymentId.hashCode()
    }

    override fun toString(): String {
        return "MoshiPaymentOrderSuspendAction(paymentId=$paymentId)"
    }
}
