/*
 * Supplies OrderApi by creating it from the unqualified Retrofit in the scope; the parameters
 * holder goes unused.
 */
package com.melsavia.bankpocztowy.di

import app.api.order.OrderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object OrderApiFactory : (Scope, ParametersHolder) -> OrderApi {
    override fun invoke(scope: Scope, holder: ParametersHolder): OrderApi {
        return scope.get<Retrofit>().create(OrderApi::class.java)
    }
}
