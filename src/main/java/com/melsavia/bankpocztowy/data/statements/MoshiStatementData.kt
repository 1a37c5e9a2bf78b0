/*
 * Maps a JSON statement into a domain StatementData.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonClass
import app.statements.StatementData
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiStatementData(
    val statementId: String,
    val businessId: String?,
    val text: String,
    val accepted: Boolean,
    val required: Boolean,
    val changeDate: Date?,
) {
    /**
     * Arguments are positional and must follow StatementData's parameter order; a null businessId
     * becomes empty, while changeDate stays nullable.
     */
    fun toDomain(): StatementData = StatementData(
        statementId,
        businessId.orEmpty(),
        text,
        accepted,
        required,
        changeDate)
}
