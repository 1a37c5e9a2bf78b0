/*
 * Wallet action carrying a success flag together with a card number.
 */
package com.melsavia.bankpocztowy.cards.wallet

data class ShowConfirmation(val success: Boolean, val cardNumber: String) : WalletAction
