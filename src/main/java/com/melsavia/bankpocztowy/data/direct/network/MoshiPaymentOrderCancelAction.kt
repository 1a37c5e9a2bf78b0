/*
 * Wraps the paymentId of a payment order to cancel as an Order whose type is always
 * CANCEL_PAYMENT_ORDER.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPaymentOrderCancelAction(
    val paymentId: String,
) : Order {
    override val type = OrderType.CANCEL_PAYMENT_ORDER
}
