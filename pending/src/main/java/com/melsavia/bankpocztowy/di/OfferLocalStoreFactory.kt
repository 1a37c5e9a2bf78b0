/*
 * Builds a new OfferLocalStore each time it is invoked, using nothing from the Koin scope or
 * parameters.
 */
package com.melsavia.bankpocztowy.di

import ga.OfferLocalStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfferLocalStoreFactory: (Scope, ParametersHolder) -> OfferLocalStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferLocalStore {
        return OfferLocalStore()
    }
}
