/*
 * Request body for listing standing orders, with an optional transaction filter that may be null.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStandingOrdersRequestData(
  val filter: MoshiTransactionFilter?
)
