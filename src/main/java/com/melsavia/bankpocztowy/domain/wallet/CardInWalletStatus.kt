/*
 * Sealed set of outcomes for a card's wallet state, parcelable so it can travel in Android
 * bundles; only PartiallyAdded carries data, the token id from partial tokenization.
 */
package com.melsavia.bankpocztowy.domain.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CardInWalletStatus : Parcelable {
    @Parcelize
    object AddAvailable : CardInWalletStatus

    @Parcelize
    object AddUnavailable : CardInWalletStatus

    @Parcelize
    object Added : CardInWalletStatus

    @Parcelize
    data class PartiallyAdded(val tokenId: String) : CardInWalletStatus

    @Parcelize
    object WalletNotCreated : CardInWalletStatus

    @Parcelize
    object WalletNotInstalled : CardInWalletStatus
}
