package contactless2

import com.melsavia.bankpocztowy.data.cards.contactless.MoshiPrepareSetContactlessResponse
import com.melsavia.bankpocztowy.data.cards.contactless.MoshiSetContactlessOrder
import contactless.PrepareSetContactlessResponse
import contactless.SetContactlessOrder

class ContactlessOrderMapper {

    /**
     * The productId argument is used only when the network order has none: a null order.productId
     * with productId "A" yields "A", and a non-null network value always wins.
     */
    private fun toDomainOrder(order: MoshiSetContactlessOrder, productId: String) = SetContactlessOrder(
        authorizationType = order.authorizationType,
        contactlessEnabled = order.contactlessEnabled,
        orderId = order.orderId,
        productId = order.productId ?: productId
    )

    /**
     * No fallback is applied here, so a null productId stays null in the network order.
     */
    fun toMoshiOrder(order: SetContactlessOrder) = MoshiSetContactlessOrder(
        authorizationType = order.authorizationType,
        contactlessEnabled = order.contactlessEnabled,
        orderId = order.orderId,
        productId = order.productId
    )

    fun toDomainPrepareResponse(response: MoshiPrepareSetContactlessResponse, productId: String) =
        PrepareSetContactlessResponse(
            daySmsNumber = response.daySmsNumber,
            isBlockadeWarn = response.isBlockadeWarn,
            order = toDomainOrder(response.order, productId)
        )

}
