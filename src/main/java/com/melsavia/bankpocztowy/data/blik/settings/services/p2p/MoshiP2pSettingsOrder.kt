/*
 * Holds a P2P settings order: its id and an active flag.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiP2pSettingsOrder(
	val orderId: String,
	val p2pActive: Boolean
)
