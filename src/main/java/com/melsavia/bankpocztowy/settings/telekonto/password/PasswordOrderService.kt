/*
 * Places a telekonto password order by preparing it and then authorizing it with an encrypted PIN,
 * all as one Single chain.
 */
package com.melsavia.bankpocztowy.settings.telekonto.password

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import pin.Encryptor
import io.reactivex.rxjava3.core.Single
import orders.OrderRepository
import orderdata.PushOrderResponse2

class PasswordOrderService(
        private val orderRepository: OrderRepository,
        private val encrypt: Encryptor
) {

    // Prepares the order, then authorizes it with the PIN encrypted for the returned order id
    fun makeOrder(pin: CharArray): Single<PushOrderResponse2> {
        // The same order instance goes to both the prepare call and the authorize call.
        val order = TelekontoPasswordOrder()
        return orderRepository.prepareOrder(order)
                .flatMap {
                    // Runs only after prepareOrder succeeds; a failure there ends the Single with
                    // that error, and authorize is never called.
                    orderRepository.authorize(
                            AuthorizationRequest(
                                    order,
                                    it.orderId,
                                    AuthorizationUsed.PIN,
                                    encrypt(pin, it.orderId)
                            )
                    )
                }
    }
}
