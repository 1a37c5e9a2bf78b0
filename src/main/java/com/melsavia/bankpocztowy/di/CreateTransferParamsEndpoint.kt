/*
 * Koin definition in which the scope's Retrofit generates TransferParamsEndpoint, the dependency
 * that CreateTransferTypeSource2 hands to TransferParamsRepository.
 */
package com.melsavia.bankpocztowy.di

import app.transfer.TransferParamsEndpoint
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CreateTransferParamsEndpoint : (Scope, ParametersHolder) -> TransferParamsEndpoint {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferParamsEndpoint {
        return scope.get<Retrofit>().create(TransferParamsEndpoint::class.java)
    }
}
