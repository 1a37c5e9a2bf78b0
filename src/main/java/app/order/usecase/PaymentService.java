package app.order.usecase;

import io.reactivex.rxjava3.core.Single;

import authorization.AuthorizationRequest;

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty;

import java.util.List;

/**
 * Every operation returns an untyped Single, so callers must know the result type themselves.
 */
public interface PaymentService {
    Single createTransfer(String value, boolean flag, List items);

    Single addCounterparty(Counterparty counterparty);

    Single findCounterparty(String query);

    Single searchCounterparties(AuthorizationRequest request);
}
