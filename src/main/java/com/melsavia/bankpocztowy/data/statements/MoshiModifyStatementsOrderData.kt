/*
 * Holds an order id with its statements as read from JSON, and maps both into a domain
 * StatementsOrder.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonClass
import orders.StatementsOrder

@JsonClass(generateAdapter = true)
data class MoshiModifyStatementsOrderData(
    val orderId: String,
    val statements: List<MoshiUserStatementData>
) {
    fun toDomain() = StatementsOrder(
        orderId = orderId,
        statements = statements.map { it.toDomain() }
    )
}
