package app.auth.api

import app.statements.UserStatement
import io.reactivex.rxjava3.core.Single
import orders.ModifyStatementsResult

/**
 * Prepares the order that sets the given statements, with the authorization it needs.
 */
class StatementsMapper(private val authorizationApi: AuthorizationApi) {

    operator fun invoke(statements: List<UserStatement>): Single<ModifyStatementsResult> =
        authorizationApi.prepareModifyStatements(statements)
}
