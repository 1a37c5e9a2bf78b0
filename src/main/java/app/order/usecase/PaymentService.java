/*
 * Declares the counterparty operations as RxJava Singles, each emitting one result or an error.
 * They fetch counterparties filtered by text, the telekonto flag and types, build an order that
 * saves a counterparty or deletes one by id, and push a save order with an authorization request.
 */
package app.order.usecase;

import io.reactivex.rxjava3.core.Single;

import authorization.AuthorizationRequest;

import app.orders.counterparty.PushSaveCounterpartyOrderResponse;

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty;
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType;
import com.melsavia.bankpocztowy.domain.order.data.Order;

import java.util.List;

/**
 * The counterparties, the orders that save or delete one, and the push of such an order.
 */
public interface PaymentService {
    Single<List<Counterparty>> fetchCounterparties(String filterText, boolean telekonto, List<CounterpartyType> types);

    Single<? extends Order> createSaveOrder(Counterparty counterparty);

    Single<? extends Order> createDeleteOrder(String counterpartyId);

    Single<PushSaveCounterpartyOrderResponse> pushSaveOrder(AuthorizationRequest request);
}
