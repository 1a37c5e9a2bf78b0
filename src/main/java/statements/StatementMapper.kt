/*
 * Extension functions that convert statement data between domain and Moshi network types by
 * copying fields unchanged.
 */
package statements

import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatement
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementAgreement
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import statementdata.Statement2

fun StatementAgreement.toMoshiAgreement(): MoshiStatementAgreement = MoshiStatementAgreement(
    id,
    accepted
)

/**
 * Arguments are passed by position, so they must follow Statement2's constructor order.
 */
fun MoshiStatement.toStatementItem(): Statement2 = Statement2(
    id,
    text,
    accepted,
    changeDate
)
