/*
 * Koin definition that provides TransferTypeSource2 as a TransferParamsRepository built on the
 * scope's TransferParamsEndpoint, linking the Retrofit endpoint to TransferTypeSource.
 */
package com.melsavia.bankpocztowy.di

import app.transfer.TransferParamsEndpoint
import app.transfer.TransferParamsRepository
import app.transfer.type.TransferTypeSource2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateTransferTypeSource2 : (Scope, ParametersHolder) -> TransferTypeSource2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferTypeSource2 {
        return TransferParamsRepository(scope.get<TransferParamsEndpoint>())
    }
}
