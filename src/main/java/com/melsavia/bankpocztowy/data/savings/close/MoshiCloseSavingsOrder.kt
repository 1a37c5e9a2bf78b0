/*
 * Holds the identifier of the savings product to close, as an order whose type is always
 * CLOSE_SAVING.
 */
package com.melsavia.bankpocztowy.data.savings.close

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCloseSavingsOrder(
  val productId: String
) : Order {
    override val type = OrderType.CLOSE_SAVING
}
