/*
 * Koin factory that provides the Google Play services TapAndPayClient, obtained from
 * TapAndPay.getClient with the Android context registered in Koin.
 */
package com.melsavia.bankpocztowy.cards

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TapAndPayClientFactory : (Scope, ParametersHolder) -> TapAndPayClient {
    override fun invoke(scope: Scope, params: ParametersHolder): TapAndPayClient =
        TapAndPay.getClient(scope.androidContext())
}
