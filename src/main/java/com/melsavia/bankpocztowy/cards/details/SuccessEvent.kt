/*
 * Sealed, so a when over these one-off card details events can cover every case; two carry only a
 * card id and one the wallet card data.
 */
package com.melsavia.bankpocztowy.cards.details

import com.melsavia.bankpocztowy.cards.wallet.WalletCardData

/**
 * One-off navigation events of the card details screen.
 */
sealed interface SuccessEvent {
    data class AddToWallet(val cardData: WalletCardData) : SuccessEvent

    object ShowWalletDownloadDialog : SuccessEvent

    object MarketingStatements : SuccessEvent

    data class JoinValdaFen(val cardId: String) : SuccessEvent

    data class ValdaFenDetails(val cardId: String) : SuccessEvent
}
