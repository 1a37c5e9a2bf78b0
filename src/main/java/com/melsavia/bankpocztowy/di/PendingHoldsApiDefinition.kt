/*
 * Creates the PendingHoldsApi Retrofit service from a Retrofit instance looked up in the scope.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.api.holds.PendingHoldsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

internal val PendingHoldsApiDefinition: (Scope, ParametersHolder) -> PendingHoldsApi = { scope, params ->
    scope.get<Retrofit>(
        qualifier = Endpoints.Microservices?.let { named(it) }
    )
        .create(PendingHoldsApi::class.java)
}
