package com.melsavia.bankpocztowy.data.contact

import app.lanlenix.LanleNixData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiLanleNixData(
    val contactDesc: String,
    val contactPhoneNumber: String,
    val contactTitle: String
) {
    /**
     * Arguments are positional, so keep this order matching LanleNixData's parameters.
     */
    fun toContact() = LanleNixData(
        contactDesc,
        contactPhoneNumber,
        contactTitle
    )
}
