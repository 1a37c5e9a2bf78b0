/*
 * Koin definition that takes the Retrofit instance from the scope and has it generate an OfferApi
 * implementation.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.offers.OfferApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OfferApiFactory : (Scope, ParametersHolder) -> OfferApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferApi {
        // Retrofit creates a proxy from the interface's method annotations.
        return scope.get<Retrofit>().create(OfferApi::class.java)
    }
}
