package app.auth.api

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import io.reactivex.rxjava3.core.Completable
import orders.StatementsOrder
import pin.Encryptor

/**
 * Authorizes a prepared statements order with the PIN, encrypted for that order.
 */
class StatementsAgreements(
    private val authorizationApi: AuthorizationApi,
    private val encrypt: Encryptor,
) {

    operator fun invoke(order: StatementsOrder, authorizationUsed: AuthorizationUsed, pin: CharArray): Completable =
        Completable.defer {
            authorizationApi.pushModifyStatements(order, authorizationUsed, encrypt(pin, order.orderId))
        }
}
