/*
 * A phone number split into two required strings, number and prefix.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikP2pPhoneNumber(
    val number: String,
    val prefix: String
)
