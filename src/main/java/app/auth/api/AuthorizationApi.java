package app.auth.api;

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import orders.StatementsOrder;

public interface AuthorizationApi {

    Completable requestAuthorization(StatementsOrder statementOrder, AuthorizationUsed authorizationUsed, String baseUrl);

    Single fetchAuthorizations(List items);

    /**
     * Variant of fetchAuthorizations that also takes a base URL.
     */
    Single fetchAuthorizationsFor(List items, String baseUrl);
}
