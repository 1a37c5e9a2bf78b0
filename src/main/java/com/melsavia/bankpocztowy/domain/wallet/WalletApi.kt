package com.melsavia.bankpocztowy.domain.wallet

import io.reactivex.rxjava3.core.Single

/**
 * Api used to check the wallet and the tokenization state of cards.
 */
interface WalletApi {

    fun getWalletId(): Single<String>

    fun isWalletInstalled(): Boolean

    /**
     * Takes only trailing card digits; CardInWalletService passes the last four of the masked
     * number.
     */
    fun tokenize(cardLastDigits: String, provider: CardProvider): Single<TokenizeResult>

    sealed interface TokenizeResult {

        object TokenizedResult : TokenizeResult

        data class PartiallyTokenized(val tokenId: String) : TokenizeResult

        object NotTokenizedResult : TokenizeResult
    }
}
