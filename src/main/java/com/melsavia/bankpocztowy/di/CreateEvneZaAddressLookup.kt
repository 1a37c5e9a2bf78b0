package com.melsavia.bankpocztowy.di

import evneza.EvneZaAddressLookup
import evneza.EvneZaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateEvneZaAddressLookup : (Scope, ParametersHolder) -> EvneZaAddressLookup {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EvneZaAddressLookup {
        // Takes the repository interface, so any EvneZaRepository definition can replace
        // TransferRepository here.
        return EvneZaAddressLookup(scope.get<EvneZaRepository>())
    }
}
