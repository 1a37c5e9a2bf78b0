/*
 * Sends statement changes to the API in a prepare call and a push call, and fetches statement
 * groups. Domain objects are converted to request data, and responses are converted back to domain
 * types. The prepare call submits the user's accept flags and yields a ModifyStatementsResult. The
 * push call sends an order id with its statements, plus the authorization type and password. Both
 * calls pass each UserStatement through the same helper, so only the statement id and the accepted
 * flag reach the API.
 */
package app.statements3

import app.auth.api.AuthorizationApi
import app.statements.UserStatement
import orders.ModifyStatementsResult
import orders.StatementsOrder
import com.melsavia.bankpocztowy.data.statements.MoshiModifyStatementsOrderData
import com.melsavia.bankpocztowy.data.statements.MoshiPrepareModifyStatementsRequestData
import com.melsavia.bankpocztowy.data.statements.MoshiPrepareModifyStatementsResponseData
import com.melsavia.bankpocztowy.data.statements.MoshiPushModifyStatementsRequestData
import com.melsavia.bankpocztowy.data.statements.MoshiStatementsGroupData
import com.melsavia.bankpocztowy.data.statements.MoshiUserStatementData
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import app.statements.StatementsGroupData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class StatementsRepository(private val endpoint: StatementsApi) : AuthorizationApi {
    override fun prepareModifyStatements(statements: List<UserStatement>): Single<ModifyStatementsResult> {
        // An empty statements list is still sent, as a request with no entries.
        return endpoint.prepareModify(
            MoshiPrepareModifyStatementsRequestData(
                statements.map { it.toStatementData() }
            )
        ).map(ModifyStatementsResultMapper::toStatementsResult)
    }

    override fun pushModifyStatements(
        order: StatementsOrder,
        authorizationType: AuthorizationUsed,
        password: String,
    ): Completable {
        // The result is a Completable, so success carries no data and only an error reaches the
        // caller.
        return endpoint.pushModify(
            MoshiPushModifyStatementsRequestData(
                order = MoshiModifyStatementsOrderData(
                    orderId = order.orderId,
                    statements = order.statements.map { it.toStatementData() }
                ),
                authorizationType = authorizationType,
                password = password,
            )
        )
    }

    override fun fetchStatementGroups(groups: List<String>, productId: String?): Single<List<StatementsGroupData>> {
        // Group ids travel as one comma-separated parameter, so ["A", "B"] becomes "A,B". A null
        // productId is passed on unchanged.
        return endpoint.getStatementGroups(groups.joinToString(separator = ","), productId)
            .map(StatementGroupIdsMapper::toGroupIds)
    }

    /**
     * Copies only statementId and accepted, so no other UserStatement fields are sent.
     */
    private fun UserStatement.toStatementData(): MoshiUserStatementData = MoshiUserStatementData(
        statementId = statementId,
        accepted = accepted,
    )

    private object ModifyStatementsResultMapper {
        fun toStatementsResult(response: MoshiPrepareModifyStatementsResponseData): ModifyStatementsResult {
            return response.toDomain()
        }
    }

    private object StatementGroupIdsMapper {
        fun toGroupIds(response: List<MoshiStatementsGroupData>): List<StatementsGroupData> {
            // An empty response gives an empty list, and the groups keep the order in which the
            // API returned them.
            return response.map { it.toDomain() }
        }
    }
}
