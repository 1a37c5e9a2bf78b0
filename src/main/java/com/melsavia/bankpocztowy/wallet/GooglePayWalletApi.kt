/*
 * Reports whether a card is already tokenized in Google Wallet, fetches the active wallet id, and
 * checks whether the Google Wallet app package is present. The TapAndPay calls are callback tasks,
 * which are wrapped in RxJava Singles, so each subscription starts a new client call. For
 * tokenize, the listed tokens go to resolveTokenState, which picks a token by last four digits,
 * token service provider and network, then maps its state to a TokenizeResult. Any task failure is
 * logged and passed to the Single's onError.
 */
package com.melsavia.bankpocztowy.wallet

import android.content.pm.PackageManager
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.melsavia.bankpocztowy.domain.wallet.CardProvider
import com.melsavia.bankpocztowy.domain.wallet.WalletApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import timber.log.Timber
import app.util.AndroidVersion

class GooglePayWalletApi(
    private val client: TapAndPayClient,
    private val packageManager: PackageManager,
) : WalletApi {

    private fun SingleEmitter<String>.fetchActiveWalletId() {
        client.activeWalletId
            .addOnSuccessListener { onSuccess(it) }
            .addOnFailureListener { error ->
                Timber.e(error)
                onError(error)
            }
    }

    private fun SingleEmitter<WalletApi.TokenizeResult>.resolveTokenState(
        tokens: List<TokenInfo>,
        last4Digits: String,
        cardProvider: CardProvider
    ) {
        // Only the first token matching all three fields counts; with no match, matchingToken is
        // null, so its state is null and the else branch gives NotTokenizedResult.
        val matchingToken = tokens.firstOrNull {
            it.run {
                fpanLastFour == last4Digits &&
                        tokenServiceProvider == cardProvider.toTokenServiceProvider() &&
                        network == cardProvider.toNetwork()
            }
        }
        // Raw TapAndPay token state values
        val result = when (matchingToken?.tokenState) {
            2, 5, 4 -> WalletApi.TokenizeResult.TokenizedResult

            // The `!!` cannot fail here, because a state of 3 is only possible when a token
            // matched.
            3 -> WalletApi.TokenizeResult.PartiallyTokenized(
                matchingToken!!.issuerTokenId
            )

            else -> WalletApi.TokenizeResult.NotTokenizedResult
        }
        onSuccess(result)
    }

    private fun SingleEmitter<WalletApi.TokenizeResult>.listTokensAndEmit(
        last4Digits: String,
        cardProvider: CardProvider
    ) {
        client.listTokens()
            .addOnSuccessListener { tokens ->
                resolveTokenState(tokens, last4Digits, cardProvider)
            }
            .addOnFailureListener { error ->
                Timber.e(error)
                onError(error)
            }
    }

    override fun tokenize(last4Digits: String, cardProvider: CardProvider) =
        Single.create<WalletApi.TokenizeResult> { emitter ->
            emitter.listTokensAndEmit(last4Digits, cardProvider)
        }

    override fun getWalletId() = Single.create<String> { emitter ->
        emitter.fetchActiveWalletId()
    }

    /**
     * Any exception from getApplicationInfo, such as the package not being found, yields false
     * rather than propagating.
     */
    override fun isWalletInstalled() = try {
        // From Tiramisu the ApplicationInfoFlags overload is used; older versions take the plain
        // int flags overload.
        if (AndroidVersion.isAndroidTiramisu()) {
            packageManager.getApplicationInfo(
                "com.google.android.apps.walletnfcrel",
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            packageManager.getApplicationInfo(
                "com.google.android.apps.walletnfcrel",
                PackageManager.GET_META_DATA
            )
        }
        true
    } catch (e: Exception) {
        false
    }
}
