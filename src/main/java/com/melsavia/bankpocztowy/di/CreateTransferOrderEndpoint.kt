/*
 * Koin definition in which the scope's Retrofit generates the TransferOrderEndpoint implementation
 * that CreateTransferOrderApi passes into TransferOrderRepository.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import transferorder.TransferOrderEndpoint

internal object CreateTransferOrderEndpoint : (Scope, ParametersHolder) -> TransferOrderEndpoint {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferOrderEndpoint {
        return scope.get<Retrofit>().create(TransferOrderEndpoint::class.java)
    }
}
