/*
 * Request body for pushing a top-up transfer order. authorizationUsed defaults to null when
 * omitted, order and orderId are required, and password may be null.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushTopUpTransferOrderRequest(
    val authorizationUsed: AuthorizationUsed? = null,
    val order: MoshiTopUpTransferOrderData,
    val orderId: String,
    val password: String?,
)
