/*
 * Koin factory for P2pTransferDetailsUseCase that resolves its single constructor dependency from
 * the calling scope, using the parameter's declared type.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recipients.P2pTransferDetailsUseCase

internal object P2pTransferDetailsUseCaseDefinition :
    Function2<Scope, ParametersHolder, P2pTransferDetailsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): P2pTransferDetailsUseCase {
        return P2pTransferDetailsUseCase(
            scope.get(),
        )
    }
}
