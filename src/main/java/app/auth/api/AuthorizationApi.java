package app.auth.api;

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed;

import ij.a_2;
import ij.q_2;

import java.util.List;

import statements.StatementsOrder;

public interface AuthorizationApi {

    a_2 requestAuthorization(StatementsOrder statementOrder, AuthorizationUsed authorizationUsed, String baseUrl);

    q_2 fetchAuthorizations(List items);

    /**
     * Variant of fetchAuthorizations that also takes a base URL.
     */
    q_2 fetchAuthorizationsFor(List items, String baseUrl);
}
