/*
 * One phone entry: its value, a target phone number and an availability flag.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikP2pPhoneData(
    val value: String,
    val toPhoneNumber: MoshiBlikP2pPhoneNumber,
    val available: Boolean
)
