package orders

import app.statements.UserStatement

/**
 * The statements order the bank prepared: its id and the statements (consents) it changes.
 */
data class StatementsOrder(
    val orderId: String,
    val statements: List<UserStatement>
)
