/*
 * Declares RxJava calls for changing user statements: preparing a list of statements into a
 * ModifyStatementsResult, pushing a StatementsOrder with an authorization and password as a
 * Completable, and loading statement groups by id.
 */
package app.auth.api;

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import app.statements.StatementsGroupData;
import app.statements.UserStatement;
import orders.ModifyStatementsResult;
import orders.StatementsOrder;

public interface AuthorizationApi {

    Completable pushModifyStatements(StatementsOrder statementOrder, AuthorizationUsed authorizationUsed, String password);

    Single<ModifyStatementsResult> prepareModifyStatements(List<UserStatement> statements);

    /**
     * The statement groups of the given ids, for one product when productId is set.
     */
    Single<List<StatementsGroupData>> fetchStatementGroups(List<String> groupIds, String productId);
}
