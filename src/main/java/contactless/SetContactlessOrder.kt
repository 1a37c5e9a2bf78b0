/*
 * A contactless on/off order: its orderId is used for PIN encryption, and the whole order is
 * pushed back.
 */
package contactless

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class SetContactlessOrder(
    val authorizationType: AuthorizationType,
    val contactlessEnabled: Boolean,
    val orderId: String,
    val productId: String
)
