/*
 * Koin definition building BankDataApi: the Retrofit resolved from the scope generates an
 * implementation of the interface.
 */
package com.melsavia.bankpocztowy.di

import app.network.bankdata.BankDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CreateBankDataApi : (Scope, ParametersHolder) -> BankDataApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankDataApi {
        return scope.get<Retrofit>().create(BankDataApi::class.java)
    }
}
