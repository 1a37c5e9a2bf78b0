/*
 * Request pairing 3DS order data with its orderId; authorizationUsed and password are optional and
 * default to null.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushTransaction3DSOrderRequest(
    val order: MoshiTransaction3DSOrderData,
    val orderId: String,
    val authorizationUsed: AuthorizationUsed? = null,
    val password: String? = null
)
