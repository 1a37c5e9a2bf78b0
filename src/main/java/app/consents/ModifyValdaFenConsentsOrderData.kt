/*
 * Holds a consents order: the statements to apply to a card, plus the order id.
 */
package app.consents

import app.statements.UserStatement

data class ModifyValdaFenConsentsOrderData(
    val orderId: String,
    val statements: List<UserStatement>,
    val cardId: String
)
