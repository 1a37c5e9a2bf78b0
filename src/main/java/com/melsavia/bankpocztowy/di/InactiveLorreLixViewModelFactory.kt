/*
 * Koin definition that builds InactiveLorreLixViewModel from dependencies in the scope.
 * InactiveLorreLixModule registers it as a factory.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.preLogin.inactiveLorreLix.InactiveLorreLixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InactiveLorreLixViewModelFactory : (Scope, ParametersHolder) -> InactiveLorreLixViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InactiveLorreLixViewModel {
        // Both arguments are matched by the constructor's parameter types.
        return InactiveLorreLixViewModel(scope.get(), scope.get())
    }
}
