/*
 * Card details passed between screens as a navigation argument; @Parcelize generates the
 * Parcelable code so it fits in a Bundle.
 */
package com.melsavia.bankpocztowy.cards.wallet

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletCardData(
    val cardId: String,
    val displayName: String,
    val number: String,
    val status: CardInWalletStatus
) : Parcelable
