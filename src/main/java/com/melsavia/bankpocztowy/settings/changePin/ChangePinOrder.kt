/*
 * Order carrying just the encoded PIN; type is fixed in the body, so equals, copy and the JSON
 * adapter ignore it.
 */
package com.melsavia.bankpocztowy.settings.changePin

import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePinOrder(val encodedPin: String) : Order {
    override val type: OrderType = OrderType.CHANGE_PIN_ORDER
}
