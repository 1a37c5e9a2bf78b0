/*
 * Turns a card's wallet status into three flags. visible is true for Added and for the four
 * statuses that addToGPayVisible accepts, while addedToGPayVisible is true only for Added.
 */
package com.melsavia.bankpocztowy.cards.details

import com.melsavia.bankpocztowy.domain.wallet.CardInWalletStatus

data class InAppVisibility(val cardInWalletStatus : CardInWalletStatus) {

    val visible get() = cardInWalletStatus == CardInWalletStatus.Added ||
            cardInWalletStatus == CardInWalletStatus.AddAvailable  ||
            cardInWalletStatus is CardInWalletStatus.PartiallyAdded ||
            cardInWalletStatus == CardInWalletStatus.WalletNotCreated ||
            cardInWalletStatus == CardInWalletStatus.WalletNotInstalled

    /**
     * Matches exactly the statuses that CardDetailsViewModel.addToGPay handles.
     */
    val addToGPayVisible get() = cardInWalletStatus == CardInWalletStatus.AddAvailable ||
            cardInWalletStatus == CardInWalletStatus.WalletNotCreated ||
            cardInWalletStatus == CardInWalletStatus.WalletNotInstalled ||
            cardInWalletStatus is CardInWalletStatus.PartiallyAdded

    val addedToGPayVisible get() = cardInWalletStatus == CardInWalletStatus.Added
}
