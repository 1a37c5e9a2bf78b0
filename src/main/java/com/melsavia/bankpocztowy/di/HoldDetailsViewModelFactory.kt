/*
 * Koin definition that creates HoldDetailsViewModel with one dependency from the scope.
 * HoldsModule registers it as a factory, so each request builds a new instance.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.holds.details.HoldDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HoldDetailsViewModelFactory : (Scope, ParametersHolder) -> HoldDetailsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldDetailsViewModel {
        return HoldDetailsViewModel(scope.get())
    }
}
