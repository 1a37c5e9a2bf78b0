/*
 * Pairs a statement id with whether the user accepted it.
 */
package app.statements

data class UserStatement(
    val statementId: String,
    val accepted: Boolean
)
