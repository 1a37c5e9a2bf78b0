/*
 * Koin definition that gets Retrofit from the scope and generates an OfferRemoteApi implementation
 * from it.
 */
package com.melsavia.bankpocztowy.di

import ga.OfferRemoteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OfferRemoteApiFactory : (Scope, ParametersHolder) -> OfferRemoteApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferRemoteApi {
        // Each call to create builds a new proxy object.
        return scope.get<Retrofit>().create(OfferRemoteApi::class.java)
    }
}
