package app.auth.api

import app.statements.StatementsGroupData
import com.melsavia.bankpocztowy.domain.statements.data.StatementGroup
import io.reactivex.rxjava3.core.Single

/**
 * The customer's statements (consents) of the given groups, for one product when productId is set.
 */
class StatementsFilter(private val authorizationApi: AuthorizationApi) {

    operator fun invoke(vararg statementGroups: StatementGroup, productId: String? = null): Single<List<StatementsGroupData>> =
        authorizationApi.fetchStatementGroups(statementGroups.map { it.name }, productId)
}
