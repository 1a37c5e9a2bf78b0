/*
 * Koin definition for SepaTransferEndpoint, imported under the alias TransferBankDataEndpoint; the
 * scope's Retrofit generates its implementation, and CreateTransferRepository consumes it under
 * the same alias.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import sepatransfer.SepaTransferEndpoint as TransferBankDataEndpoint

internal object CreateTransferBankDataEndpoint : (Scope, ParametersHolder) -> TransferBankDataEndpoint {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferBankDataEndpoint {
        return scope.get<Retrofit>().create(TransferBankDataEndpoint::class.java)
    }
}
