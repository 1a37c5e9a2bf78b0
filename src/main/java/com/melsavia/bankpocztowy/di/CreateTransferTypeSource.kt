/*
 * Koin definition that wraps the scope's TransferTypeSource2, which CreateTransferTypeSource2
 * supplies as a TransferParamsRepository, in a new TransferTypeSource.
 */
package com.melsavia.bankpocztowy.di

import app.transfer.type.TransferTypeSource
import app.transfer.type.TransferTypeSource2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateTransferTypeSource : (Scope, ParametersHolder) -> TransferTypeSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferTypeSource {
        return TransferTypeSource(scope.get<TransferTypeSource2>())
    }
}
