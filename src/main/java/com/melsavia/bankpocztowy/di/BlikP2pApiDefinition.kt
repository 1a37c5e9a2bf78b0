/*
 * Creates the BlikP2pApi Retrofit service from the Retrofit instance registered under the
 * Endpoints.Microservices qualifier, so its calls use that instance's base URL and converters.
 */
package com.melsavia.bankpocztowy.di

import app.blik.BlikP2pApi
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BlikP2pApiDefinition : Function2<Scope, ParametersHolder, BlikP2pApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlikP2pApi =
        scope.get<Retrofit>(named(Endpoints.Microservices))
            .create(
                BlikP2pApi::class.java,
            )
}
