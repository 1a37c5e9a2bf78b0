package savings

import app.deposits.api.DepositApi
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import pin.Encryptor
import orders.OrderRepository
import authorization.AuthorizationRequest
import io.reactivex.rxjava3.schedulers.Schedulers

class ConfirmSavingsOrderUseCase(
    private val savingsRepository: DepositApi,
    private val orderRepository: OrderRepository,
    private val encrypt: Encryptor
) {

    /**
     * The savings account's close order is built first. The SMS code is encrypted, and only then combined with
     * the order into an authorization request.
     */
    operator fun invoke(
        productId: String,
        orderId: String,
        smsCode: String
    ) =
        @Suppress("UNCHECKED_CAST") // DepositApi's Single is raw: it holds the close order
        (savingsRepository.createCloseSavingsOrder(productId) as Single<Order>)
            .flatMap { order: Order ->
                Single.fromCallable { encrypt(smsCode.toCharArray()) }
                    .subscribeOn(Schedulers.computation())
                    .map(OrderConfirmationFunction(order, orderId))
            }
            .flatMap({ orderRepository.authorizeOrder(it).subscribeOn(Schedulers.io()) })

    /**
     * orderId is sent as the request hash.
     */
    private class OrderConfirmationFunction(
        private val order: Order,
        private val orderId: String
    ) : Function<String, AuthorizationRequest> {

        override fun apply(encryptedSmsCode: String) = createRequest(encryptedSmsCode)

        private fun createRequest(encryptedSmsCode: String) =
            AuthorizationRequest(
                order = order,
                creditAllowanceSmsCode = encryptedSmsCode,
                hash = orderId
            )
    }
}
