/*
 * Holds the decoded provision response and converts it into the domain type TorroRoData.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.melsavia.bankpocztowy.domain.wallet.CardProvider
import com.squareup.moshi.JsonClass
import torroro.TorroRoData

@JsonClass(generateAdapter = true)
internal data class MoshiPutWalletProvisionResponseData(
    val opc: String,
    val cardNetwork: CardProvider,
    val tokenServiceProvider: CardProvider,
    val lastDigits: String,
    val userAddress: MoshiUserAddress
) {
    /**
     * Passes the fields by position in declaration order and converts userAddress through its
     * toWalletAddress mapping.
     */
    fun toDomain(): TorroRoData =
        TorroRoData(
            opc,
            cardNetwork,
            tokenServiceProvider,
            lastDigits,
            userAddress.toWalletAddress()
        )
}
