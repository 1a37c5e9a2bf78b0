/*
 * Describes a prepared RennoTo order. RennoToUseCase reads authorizationType to pick the PIN path
 * and uses orderId when encrypting the PIN.
 */
package rennoto

import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class RennoToOrder(

        val authorizationType: AuthorizationType,
        val cardProductId: String?,
        val orderId: String,
        val orderNewCard: Boolean,
        val restrictReason: CardRestrictReason

)
