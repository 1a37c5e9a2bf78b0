/*
 * Holds a prepared card-lock order: the authorization type it needs, the card product, the lock
 * status and the order id.
 */
package app.card.block

import com.melsavia.bankpocztowy.domain.cards.data.CardLockStatus
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class BlockCardOrder(
    val authorizationType: AuthorizationType,
    val cardProductId: String,
    val lockStatus: CardLockStatus,
    val orderId: String,
)
