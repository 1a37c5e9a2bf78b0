/*
 * Holds one statement row's display state, keeping the loaded acceptance apart from the user's
 * current choice so that changes can be detected.
 */
package com.melsavia.bankpocztowy.settings.statements.list

import java.util.Date
import statementdata.Statement2

data class StatementListItem(
    val id: String,
    val text: String,
    val initiallyAccepted: Boolean,
    val changeDate: Date?,
    val accepted: Boolean = initiallyAccepted,
    val expanded: Boolean = false
) {
    /**
     * Null text becomes an empty string and null acceptance becomes false, so accepted starts out
     * equal to initiallyAccepted.
     */
    constructor(statement: Statement2) : this(
        id = statement.id,
        text = statement.text ?: "",
        initiallyAccepted = statement.accepted ?: false,
        changeDate = statement.changeDate
    )
}
