/*
 * Koin definition that creates QualaLiaViewModel from two dependencies in the scope. HoldsModule
 * registers it as a factory.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.holds.list.QualaLiaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QualaLiaViewModelFactory : (Scope, ParametersHolder) -> QualaLiaViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QualaLiaViewModel {
        return QualaLiaViewModel(scope.get(), scope.get())
    }
}
