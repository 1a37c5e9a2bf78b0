/*
 * Produces a CardDetailsApi proxy from the scope's Retrofit, so its requests use that Retrofit's
 * client, converters and base URL.
 */
package com.melsavia.bankpocztowy.di

import app.pdf.download.CardDetailsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SettingsApiFactory : (Scope, ParametersHolder) -> CardDetailsApi {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CardDetailsApi = scope.run {
        get<Retrofit>().create(CardDetailsApi::class.java)
    }
}
