/*
 * Koin definition that builds a P2pTransferSummaryUseCase from three scope lookups; each
 * scope.get() takes its type from the matching constructor parameter, so the three calls can
 * resolve different beans.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recipients.P2pTransferSummaryUseCase

internal object P2pTransferSummaryUseCaseDefinition :
    Function2<Scope, ParametersHolder, P2pTransferSummaryUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): P2pTransferSummaryUseCase {
        return P2pTransferSummaryUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
