/*
 * One page of standing orders with a count. Either field may be absent or null.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStandingOrdersResponseData(
  val count: Int?,
  val standingOrders: List<MoshiStandingOrder>?
)
