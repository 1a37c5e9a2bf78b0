/*
 * Translates each WalletApi tokenization result into the matching CardInWalletStatus, carrying the
 * token id over for partial tokenization; the when is exhaustive over the sealed result type.
 */
package com.melsavia.bankpocztowy.domain.wallet

import io.reactivex.rxjava3.functions.Function

internal object TokenizeResultMapper : Function<WalletApi.TokenizeResult, CardInWalletStatus> {
    override fun apply(t: WalletApi.TokenizeResult) = when (t) {
        WalletApi.TokenizeResult.NotTokenizedResult -> CardInWalletStatus.AddAvailable
        is WalletApi.TokenizeResult.PartiallyTokenized -> CardInWalletStatus.PartiallyAdded(t.tokenId)
        WalletApi.TokenizeResult.TokenizedResult -> CardInWalletStatus.Added
    }
}
