/*
 * An AuthorizationRequest is built from an Order and an encrypted PIN, plus the order id and
 * AuthorizationUsed fixed at construction. As a BiFunction it acts as AuthorizeOrder's zip
 * combiner.
 */
package app.statements2

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.functions.BiFunction

internal class AuthorizationRequestFactory(
    private val orderId: String,
    private val authorizationUsed: AuthorizationUsed
) : BiFunction<Order, String, AuthorizationRequest> {

    /**
     * apply only forwards to createAuthorization, so both give equal requests.
     */
    override fun apply(orderAction: Order, encryptedPin: String): AuthorizationRequest =
        createAuthorization(orderAction, encryptedPin)

    fun createAuthorization(orderAction: Order, encryptedPin: String): AuthorizationRequest =
        AuthorizationRequest(orderAction, orderId, authorizationUsed, encryptedPin)

}
