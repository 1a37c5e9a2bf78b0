/*
 * Carries an Order with its orderId; authorizationUsed and password default to null, so JSON may
 * leave them out.
 */
package com.melsavia.bankpocztowy.data.order.network

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushOrderRequestData(
    val order: Order,
    val orderId: String,
    val authorizationUsed: AuthorizationUsed? = null,
    val password: String? = null,
)
