package com.melsavia.bankpocztowy.data.prisaren

import com.squareup.moshi.JsonClass
import orders.PrepareConfirmResult

// Written from its generated adapter, MoshiPrepareTransaction3DSOrderResponseJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiPrepareTransaction3DSOrderResponse(
    val orderId: String,
) {
    fun toDomain() = PrepareConfirmResult(orderId)
}
