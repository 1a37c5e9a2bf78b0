/*
 * Order that breaks a deposit, carrying productId and toNrb; type is fixed outside the
 * constructor, so the adapter never carries it.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.close

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCloseDepositOrder(
  val productId: String,
  val toNrb: String
) : Order {
  override val type: OrderType = OrderType.BREAK_DEPOSIT
}
