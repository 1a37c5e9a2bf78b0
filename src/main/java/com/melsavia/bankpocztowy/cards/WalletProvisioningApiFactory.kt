/*
 * Koin factory that creates the WalletProvisioningApi Retrofit service from the Retrofit instance
 * registered under the CardMicroservice name.
 */
package com.melsavia.bankpocztowy.cards

import app.wallet2.WalletProvisioningApi
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object WalletProvisioningApiFactory : (Scope, ParametersHolder) -> WalletProvisioningApi {
    // Uses the Retrofit instance bound to the card microservice endpoint
    override fun invoke(scope: Scope, params: ParametersHolder): WalletProvisioningApi =
        scope.get<Retrofit>(named(Endpoints.CardMicroservice)).create<WalletProvisioningApi>()
}
