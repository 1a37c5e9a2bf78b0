/*
 * Converts RennoTo orders between the API (Moshi) and domain models, renaming restrictionReason to
 * restrictReason and back, and builds a PrepareRennoToResponse from the prepare reply by copying
 * its fields and converting the nested order.
 */
package cards

import com.melsavia.bankpocztowy.data.cards.restrict.MoshiPrepareRennoToResponse
import com.melsavia.bankpocztowy.data.cards.restrict.MoshiRennoToOrder
import rennoto.PrepareRennoToResponse
import rennoto.RennoToOrder

class RennoToOrderMapper {
    /**
     * Keeps cardProductId as received, so a null stays null on the domain side.
     */
    private fun toDomainOrder(order: MoshiRennoToOrder) = RennoToOrder(
        authorizationType = order.authorizationType,
        cardProductId = order.cardProductId,
        orderId = order.orderId,
        orderNewCard = order.orderNewCard,
        restrictReason = order.restrictionReason
    )

    // Falls back to the card id when the order carries no card product id
    fun toMoshiOrder(order: RennoToOrder, cardId: String) = MoshiRennoToOrder(
        authorizationType = order.authorizationType,
        cardProductId = order.cardProductId ?: cardId,
        orderId = order.orderId,
        orderNewCard = order.orderNewCard,
        restrictionReason = order.restrictReason
    )

    fun toPrepareResult(response: MoshiPrepareRennoToResponse) = PrepareRennoToResponse(
        daySmsNumber = response.daySmsNumber,
        isBlockadeWarn = response.isBlockadeWarn,
        order = toDomainOrder(response.order)
    )
}
