/*
 * Request body listing deposits to fetch; depositIds may be null, detailsFetchLevel is required.
 */
package com.melsavia.bankpocztowy.data.savings.deposit

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetDepositProductRequest(
  val depositIds: List<String>?,
  val detailsFetchLevel: List<DetailsLevel>
)
