/*
 * Request pairing an order with a password; both are non-null.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushRennoToRequest(
    val order: MoshiRennoToOrder,
    val password: String
)
