/*
 * Event asking the screen to resume a partly added card's tokenization.
 */
package com.melsavia.bankpocztowy.cards.wallet

data class ContinueTokenization(
    val tokenId: String,
    val tokenServiceProvider: Int,
    val cardNetwork: Int,
    val displayName: String
) : WalletAction
