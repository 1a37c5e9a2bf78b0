/*
 * Carries the two required identifiers of an order and copies them, orderId first, into a
 * TorroRoOrderData.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import torroro.TorroRoOrderData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiWalletProvisionOrderData(
    val orderId: String,
    val productId: String
) {
    fun toProvisionOrder(): TorroRoOrderData =
        TorroRoOrderData(
            orderId,
            productId
        )
}
