/*
 * Koin definition that passes one scope-resolved dependency to a new HoldsFetcher. HoldsModule
 * registers it.
 */
package com.melsavia.bankpocztowy.di

import qualaLia.HoldsFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HoldsFetcherFactory : (Scope, ParametersHolder) -> HoldsFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldsFetcher {
        return HoldsFetcher(scope.get())
    }
}
