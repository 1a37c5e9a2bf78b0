/*
 * One statement with its text, acceptance and required flags, and optional change date.
 */
package app.statements

import java.util.Date

data class StatementData(
    val id: String,
    val businessId: String,
    val text: String,
    val accepted: Boolean,
    val required: Boolean,
    val changeDate: Date?
)
