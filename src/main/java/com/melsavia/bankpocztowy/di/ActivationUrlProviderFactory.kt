/*
 * Koin definition that builds an ActivationUrlProvider from one scope-resolved dependency.
 * InactiveLorreLixModule registers it as a factory.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.preLogin.inactiveDevice.ActivationUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivationUrlProviderFactory : (Scope, ParametersHolder) -> ActivationUrlProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationUrlProvider {
        return ActivationUrlProvider(scope.get())
    }
}
