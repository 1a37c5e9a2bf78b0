package com.melsavia.bankpocztowy.cards.wallet

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest

/**
 * Pushes a new card to the wallet with the request built from the fetched tokenization data.
 */
data class PushTokenizeAction(val request: PushTokenizeRequest) : WalletAction
