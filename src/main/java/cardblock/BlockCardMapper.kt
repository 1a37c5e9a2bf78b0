/*
 * Converts block-card data between the Moshi network types and the app types: orders go to their
 * Moshi form for sending, and a Moshi prepare-block response becomes its app form. Fields are
 * passed by position, so each constructor's parameter order must match the order used here.
 */
package cardblock

import app.card.block.BlockCardOrder
import app.card.block.PrepareBlockCardResponse
import com.melsavia.bankpocztowy.data.cards.block.MoshiBlockCardOder
import com.melsavia.bankpocztowy.data.cards.block.MoshiPrepareBlockCardResponse

class BlockCardMapper {

    private fun MoshiBlockCardOder.toOrder(): BlockCardOrder =
        BlockCardOrder(
            authorizationType,
            cardProductId,
            lockStatus,
            orderId
        )

    fun toMoshiOrder(order: BlockCardOrder): MoshiBlockCardOder =
        MoshiBlockCardOder(
            order.authorizationType,
            order.cardProductId,
            order.lockStatus,
            order.orderId
        )

    fun toPrepareResponse(response: MoshiPrepareBlockCardResponse): PrepareBlockCardResponse =
        PrepareBlockCardResponse(
            response.daySmsNumber,
            response.isBlockadeWarn,
            response.order.toOrder()
        )
}
