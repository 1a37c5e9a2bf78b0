/*
 * Describes a suspension of a standing order's executions between two dates for one product, and
 * reports itself as an Order of type STANDING_ORDER_SUSPENSION.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class MoshiStandingOrderSuspension(
  val productId: String,
  val standingOrderId: String,
  /**
   * Start date of execution suspension
   */
  val dateFromSuspension: LocalDate,
  /**
   * End date of execution suspension
   */
  val dateToSuspension: LocalDate
) : Order {
  /**
   * This is computed, not a constructor property, so the adapter never writes it and data-class
   * equality ignores it.
   */
  override val type: OrderType
    get() = OrderType.STANDING_ORDER_SUSPENSION
}
