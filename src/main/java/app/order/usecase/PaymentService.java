package app.order.usecase;

import async.Call;

import authorization.AuthorizationRequest;

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty;

import java.util.List;

/**
 * Every operation returns an untyped Call, so callers must know the result type themselves.
 */
public interface PaymentService {
    Call createTransfer(String value, boolean flag, List items);

    Call addCounterparty(Counterparty counterparty);

    Call findCounterparty(String query);

    Call searchCounterparties(AuthorizationRequest request);
}
