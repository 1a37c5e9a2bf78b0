/*
 * Implements StatementsSource on top of StatementsApi. Statement lists come from the endpoint and
 * are converted by StatementsMapper, while agreement orders are built locally from the given
 * agreements.
 */
package app.api.statements

import app.statements2.StatementsSource
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementAgreementOrder
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import io.reactivex.rxjava3.core.Single
import statementdata.Statement2
import statements.toMoshiAgreement

class StatementRepository(
    private val endpoint: StatementsApi
) : StatementsSource {
    override fun getStatements(): Single<List<Statement2>> {
        // Sends an empty request, then turns the response envelope into Statement2 items.
        return endpoint.getStatements(EmptyRequest()).map(StatementsMapper)
    }

    override fun createAgreementOrder(agreements: List<StatementAgreement>): Single<Order> {
        // No endpoint call is made here; the order wraps each agreement converted by
        // toMoshiAgreement, in input order.
        return Single.just<Order>(
            MoshiStatementAgreementOrder(
                agreements.map { it.toMoshiAgreement() }
            )
        )
    }
}
