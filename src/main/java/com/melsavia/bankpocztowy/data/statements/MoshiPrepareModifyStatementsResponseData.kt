/*
 * Pairs an order with an authorization type as read from JSON, and turns both into a
 * ModifyStatementsResult, mapping the nested order too.
 */
package com.melsavia.bankpocztowy.data.statements

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass
import orders.ModifyStatementsResult

@JsonClass(generateAdapter = true)
data class MoshiPrepareModifyStatementsResponseData(
    val order: MoshiModifyStatementsOrderData,
    val authorizationType: AuthorizationType
) {
    fun toDomain() = ModifyStatementsResult(
        order = order.toDomain(),
        authorizationType = authorizationType
    )
}
