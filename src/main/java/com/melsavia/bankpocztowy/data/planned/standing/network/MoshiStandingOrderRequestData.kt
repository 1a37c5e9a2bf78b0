/*
 * Holds the two required ids, productId and standingOrderId, serialized through @JsonClass.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStandingOrderRequestData constructor(
    val productId: String,
    val standingOrderId: String
)
