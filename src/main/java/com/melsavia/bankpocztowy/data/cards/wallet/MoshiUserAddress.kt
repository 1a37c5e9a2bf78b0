/*
 * Holds an address parsed from JSON, with every field nullable so absent or null keys are
 * accepted. It converts to a TorroRoUserData by passing the seven fields positionally in
 * declaration order, so reordering either constructor would silently swap values.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import torroro.TorroRoUserData
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds MoshiUserAddressJsonAdapter for this class by its name.
 */
@JsonClass(generateAdapter = true)
data class MoshiUserAddress(
    val addressFirstLine: String?,
    val addressSecondLine: String?,
    val countryCode: String?,
    val locality: String?,
    val name: String?,
    val phoneNumber: String?,
    val postalCode: String?
) {
    // Missing fields become empty strings.
    fun toWalletAddress(): TorroRoUserData =
        TorroRoUserData(
            addressFirstLine.orEmpty(),
            addressSecondLine.orEmpty(),
            countryCode.orEmpty(),
            locality.orEmpty(),
            name.orEmpty(),
            phoneNumber.orEmpty(),
            postalCode.orEmpty()
        )
}
