/*
 * Koin definition that wraps whatever EvneZaRepository the scope resolves in a new EvneZaLookup,
 * ignoring any passed parameters.
 */
package com.melsavia.bankpocztowy.di

import evneza.EvneZaLookup
import evneza.EvneZaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateEvneZaLookup : (Scope, ParametersHolder) -> EvneZaLookup {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EvneZaLookup {
        return EvneZaLookup(scope.get<EvneZaRepository>())
    }
}
