/*
 * Checks GooglePayWalletApi against a real TapAndPay client built on a Robolectric activity. A
 * card counts as tokenized only after pushTokenize has stored it and the main looper has run the
 * pending tasks. The installed-check reads the activity's package manager.
 */
package com.melsavia.bankpocztowy.wallet

import android.app.Activity
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.melsavia.bankpocztowy.domain.wallet.CardProvider
import com.melsavia.bankpocztowy.domain.wallet.WalletApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GooglePayWalletApiTest {

    // The wallet's tasks answer on the main looper, so each result is read after idling it.
    private fun WalletApi.stateOf(digits: String) = tokenize(digits, CardProvider.MASTERCARD).test()
        .also { ShadowLooper.idleMainLooper() }.values().single()

    @Test
    fun cardPushedToWalletIsReportedTokenizedOnlyForItsDigitsAndNetwork() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = TapAndPay.getClient(activity)
        val api = GooglePayWalletApi(client, activity.packageManager)
        val provider = CardProvider.MASTERCARD

        // Before any push, the wallet holds no token, so the same digits are reported as not
        // tokenized.
        assertEquals(WalletApi.TokenizeResult.NotTokenizedResult, api.stateOf("4821"))

        // Pushes a card ending in 4821 with the network and token service provider derived from
        // MASTERCARD. stateOf asks with MASTERCARD too, so only the digits differ between the two
        // later queries. The final 1 is the request code.
        client.pushTokenize(activity, PushTokenizeRequest.Builder()
            .setLastDigits("4821")
            .setNetwork(provider.toNetwork())
            .setTokenServiceProvider(provider.toTokenServiceProvider())
            .build(), 1)
        // Lets the push task finish before the wallet is asked again.
        ShadowLooper.idleMainLooper()

        assertEquals(WalletApi.TokenizeResult.TokenizedResult, api.stateOf("4821"))
        // A card with other last digits on the same network stays untokenized.
        assertEquals(WalletApi.TokenizeResult.NotTokenizedResult, api.stateOf("4822"))
    }

    @Test
    fun walletAppAbsentFromDeviceReportsNotInstalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity's package manager here has no wallet app, so the check answers false.
        assertFalse(GooglePayWalletApi(TapAndPay.getClient(activity), activity.packageManager).isWalletInstalled())
    }
}
