/*
 * Wraps a list of statement agreements as an Order whose type is always
 * MODIFY_STATEMENT_AGREEMENT_ORDER, exchanged as {"agreements":[...]}.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStatementAgreementOrder(
    val agreements: List<MoshiStatementAgreement>
) : Order {
    override val type: OrderType
        get() = OrderType.MODIFY_STATEMENT_AGREEMENT_ORDER
}
