package payment

import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The payment orders, and the order that suspends, cancels or activates one of them.
 */
interface PaymentOrderRepository {

    /** A failed fetch comes as Result.failure, so the stream goes on. */
    fun find(searchPhrase: String?): Observable<Result<List<PaymentOrder>>>

    fun fetchOrderAction(paymentId: String, actionType: PaymentOrderActionType): Single<Order>
}
