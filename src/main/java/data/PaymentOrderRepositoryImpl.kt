/*
 * Serves payment orders. find fetches them from ApiService and maps them to domain objects, and
 * fetchOrderAction builds the order for a suspend, cancel or activate action locally from a
 * payment id.
 */
package data

import api.ApiService
import app.mapper.payment.PaymentOrderMapper
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderActivateAction
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderCancelAction
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderFilter
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderSuspendAction
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrdersRequestData
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import payment.PaymentOrderRepository

class PaymentOrderRepositoryImpl(
    private val endpoint: ApiService
) : PaymentOrderRepository {

    /**
     * A null search phrase is passed into the filter as it is. The map destructures the response's
     * first component as the data. onErrorReturn turns any failure into Result.failure, so the
     * stream emits one Result and completes instead of signalling an error.
     */
    override fun find(searchPhrase: String?): Observable<Result<List<PaymentOrder>>> =
        endpoint.getPaymentOrders(MoshiPaymentOrdersRequestData(MoshiPaymentOrderFilter(searchPhrase)))
            .map { (data) -> Result.success(PaymentOrderMapper.toDomainList(data)) }
            .onErrorReturn { Result.failure(it) }
            .toObservable()

    /**
     * Makes no network call; it only wraps the payment id in the order of the chosen action.
     */
    override fun fetchOrderAction(paymentId: String, actionType: PaymentOrderActionType): Single<Order> =
        Single.fromCallable {
            // Each action class must be an Order, because the Single is declared as Single<Order>.
            // The when has no else branch, so it must cover every PaymentOrderActionType value.
            when (actionType) {
                PaymentOrderActionType.SUSPEND -> MoshiPaymentOrderSuspendAction(paymentId)
                PaymentOrderActionType.CANCEL -> MoshiPaymentOrderCancelAction(paymentId)
                PaymentOrderActionType.ACTIVATE -> MoshiPaymentOrderActivateAction(paymentId)
            }
        }
}
