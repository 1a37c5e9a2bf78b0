/*
 * Koin definition that builds QualaLiaInteractor from two scope-resolved dependencies. HoldsModule
 * registers it as a factory.
 */
package com.melsavia.bankpocztowy.di

import qualaLia.QualaLiaInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QualaLiaInteractorFactory : (Scope, ParametersHolder) -> QualaLiaInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QualaLiaInteractor {
        return QualaLiaInteractor(scope.get(), scope.get())
    }
}
