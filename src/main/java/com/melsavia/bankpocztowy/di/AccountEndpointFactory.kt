/*
 * Builds the AccountEndpoint Retrofit service from the unqualified Retrofit instance in the Koin
 * scope; the parameters holder is ignored.
 */
package com.melsavia.bankpocztowy.di

import account.AccountEndpoint
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AccountEndpointFactory : (Scope, ParametersHolder) -> AccountEndpoint {
    override fun invoke(scope: Scope, holder: ParametersHolder): AccountEndpoint {
        return scope.get<Retrofit>().create(AccountEndpoint::class.java)
    }
}
