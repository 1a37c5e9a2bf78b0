/*
 * Holds a confirmation reply: a nullable order id and the authorization type the service requires.
 */
package app.blik2

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class ConfirmTransactionResponse(
    val orderId: String?,
    val authorizationType: AuthorizationType
)
