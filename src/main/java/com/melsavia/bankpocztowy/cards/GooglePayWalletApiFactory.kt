/*
 * Koin factory that provides the WalletApi binding as a GooglePayWalletApi, built from a client
 * resolved from the scope and the Android package manager.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.domain.wallet.WalletApi
import com.melsavia.bankpocztowy.wallet.GooglePayWalletApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GooglePayWalletApiFactory : (Scope, ParametersHolder) -> WalletApi {
    /**
     * Resolution fails unless an Android context was registered with Koin.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WalletApi =
        GooglePayWalletApi(client = scope.get(),
            packageManager = scope.androidContext().packageManager)
}
