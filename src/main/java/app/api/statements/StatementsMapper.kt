/*
 * Converts a statements API response envelope into a list of Statement2 items. It can be called as
 * a plain function or passed as an RxJava Function to Single.map.
 */
package app.api.statements

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementsResponse
import io.reactivex.rxjava3.functions.Function
import statementdata.Statement2
import statements.toStatementItem

internal object StatementsMapper : Function<ApiResponse<MoshiStatementsResponse>, List<Statement2>> {

    /**
     * A null statements list yields an empty list.
     */
    fun toStatements(response: ApiResponse<MoshiStatementsResponse>): List<Statement2> {
        val statementsResponse = response.data
        // Each item is converted by toStatementItem and keeps its position in the list.
        return statementsResponse.statements?.map { it.toStatementItem() } ?: emptyList()
    }

    /**
     * Lets StatementRepository pass the object straight to map.
     */
    override fun apply(t: ApiResponse<MoshiStatementsResponse>): List<Statement2> {
        return toStatements(t)
    }
}
