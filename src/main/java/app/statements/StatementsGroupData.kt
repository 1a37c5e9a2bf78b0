/*
 * Groups statements under a StatementGroup together with its business group identifier.
 */
package app.statements

import com.melsavia.bankpocztowy.domain.statements.data.StatementGroup

data class StatementsGroupData(
    val groupId: StatementGroup,
    val businessGroupId: String,
    val statements: List<StatementData>
)
