/*
 * Request body naming which deposits to fetch and at which detail levels; both properties are
 * required.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetDepositDetailsRequest(
    val depositIds: List<String>,
    val detailsFetchLevel: Set<DetailsLevel>
)
