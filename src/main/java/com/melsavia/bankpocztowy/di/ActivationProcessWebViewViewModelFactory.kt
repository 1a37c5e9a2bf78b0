/*
 * Koin definition that constructs ActivationProcessWebViewViewModel from two dependencies taken
 * from the scope.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView.ActivationProcessWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivationProcessWebViewViewModelFactory : (Scope, ParametersHolder) -> ActivationProcessWebViewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationProcessWebViewViewModel {
        // Each get resolves by the constructor's parameter type, and Koin throws if that type has
        // no definition.
        return ActivationProcessWebViewViewModel(scope.get(), scope.get())
    }
}
