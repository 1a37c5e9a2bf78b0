/*
 * Holds BLIK P2P settings read from JSON: a required active flag, an optional account number and
 * an optional phone number.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pPhoneNumber
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetBlikP2pSettingsResponse(
	val p2pActive: Boolean,
	val accountNumber: String?,
	val phoneNumber: MoshiBlikP2pPhoneNumber?
)
