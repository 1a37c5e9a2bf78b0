/*
 * Koin definition that builds a P2pTransferFormUseCase; its one constructor argument is looked up
 * in the scope by type, so that type must be registered before the use case is requested.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.P2pTransferFormUseCase

internal object P2pTransferFormUseCaseDefinition :
    Function2<Scope, ParametersHolder, P2pTransferFormUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): P2pTransferFormUseCase {
        return P2pTransferFormUseCase(
            scope.get(),
        )
    }
}
