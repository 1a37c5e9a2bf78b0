/*
 * Creates CardLimitsEndpoint from the Retrofit registered under the Endpoints.CardMicroservice
 * qualifier rather than the unqualified default, so resolution fails if no Retrofit is defined
 * under that name; parameters are ignored.
 */
package com.melsavia.bankpocztowy.di

import api.CardLimitsEndpoint
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AppInitializerFactory : (Scope, ParametersHolder) -> CardLimitsEndpoint {
    override fun invoke(scope: Scope, holder: ParametersHolder): CardLimitsEndpoint {
        return scope.get<Retrofit>(named(Endpoints.CardMicroservice)).create(CardLimitsEndpoint::class.java)
    }
}
