package statementdata

import java.util.Date

/** One of the customer's statements (consents) as the bank lists them: its text, whether it is accepted, and when that changed. */
data class Statement2(
    val id: String,
    val text: String?,
    val accepted: Boolean?,
    val changeDate: Date?,
)
