package app.api.statements

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementsResponse
import functions2.ThrowingFunction
import statementdata.Statement2
import statements.StatementMapper

object StatementsMapper : ThrowingFunction<ApiResponse, List<Statement2>> {

    /**
     * rawData must be a MoshiStatementsResponse or the cast throws; a null statements list yields
     * an empty list.
     */
    fun toStatements(response: ApiResponse): List<Statement2> {
        val statementsResponse = response.rawData as MoshiStatementsResponse
        return statementsResponse.statements?.map { StatementMapper.toStatementItem(it) } ?: emptyList()
    }

    override fun apply(t: ApiResponse?): List<Statement2>? {
        // A null response throws here.
        return toStatements(t!!)
    }
}
