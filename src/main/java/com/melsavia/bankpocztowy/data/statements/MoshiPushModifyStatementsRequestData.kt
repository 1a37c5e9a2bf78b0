/*
 * Holds an order, an AuthorizationUsed value and a password, all required, for the push request
 * body.
 */
package com.melsavia.bankpocztowy.data.statements

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushModifyStatementsRequestData(
    val order: MoshiModifyStatementsOrderData,
    val authorizationType: AuthorizationUsed,
    val password: String
)
