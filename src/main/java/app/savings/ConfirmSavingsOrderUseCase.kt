package app.savings

import app.deposits.api.DepositApi
import io.reactivex.rxjava3.core.Single
import authorization.AuthorizationRequest
import orderdata.PushOrderResponse2
import orders.OrderRepository
import pin.Encryptor

class ConfirmSavingsOrderUseCase(
    private val savingsRepository: DepositApi,
    private val orderRepository: OrderRepository,
    private val encrypt: Encryptor
) {
    /**
     * The close order is built again from productId and toNrb. orderId must come from the earlier
     * prepare step. The encrypted SMS code goes in as the password. authorizationUsed is not set
     * here.
     */
    operator fun invoke(productId: String, toNrb: String, orderId: String, smsCode: String): Single<PushOrderResponse2> {
        return savingsRepository.createCloseDepositOrder(productId, toNrb)
            .flatMap { order ->
                Single.fromCallable { encrypt.encrypt(smsCode.toCharArray()) }
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .map { encryptedPin ->
                        AuthorizationRequest(
                            order = order,
                            orderId = orderId,
                            password = encryptedPin
                        )
                    }
            }
            .flatMap { authorizationRequest ->
                orderRepository.pushOrder(authorizationRequest)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }
    }
}
