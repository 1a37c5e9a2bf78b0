/*
 * An agreement order is authorized in three steps. The Order is created from the agreements, and
 * the password is encrypted as a PIN for the order id. Both are then combined into an
 * AuthorizationRequest, which the order repository authorizes.
 */
package app.statements2

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import orders.OrderRepository
import orderdata.PushOrderResponse2
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class AuthorizeOrder(
    private val statementsRepository: StatementsSource,
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin
) {

    /**
     * The same orderId is used both for PIN encryption and inside the request.
     */
    fun authorize(
        agreements: List<StatementAgreement>,
        orderId: String,
        password: String,
        authorizationUsed: AuthorizationUsed
    ): Single<PushOrderResponse2> {
        val statements: Single<Order> = statementsRepository.createAgreementOrder(agreements)
        // PIN encryption is subscribed on the computation scheduler. zip waits for both the Order
        // and the PIN. If either fails, the result fails and authorize is never called.
        val pinCall: Single<String> = encryptPin.encryptPinOrder(password.toCharArray(), orderId)
            .subscribeOn(Schedulers.computation())
        // Pairs the agreement Order with the encrypted PIN through the factory, then authorizes the
        // resulting request.
        return Single.zip(
            statements, pinCall, AuthorizationRequestFactory(orderId, authorizationUsed)
        )
            .flatMap(object : Function<AuthorizationRequest, SingleSource<PushOrderResponse2>> {
                // The authorize call is subscribed on the io scheduler. Its single response
                // becomes the method's result.
                override fun apply(authorizationRequest: AuthorizationRequest): SingleSource<PushOrderResponse2> =
                    orderRepository.authorize(authorizationRequest)
                        .subscribeOn(Schedulers.io())
            })
    }

}
