/*
 * Koin definition that builds an OfferRepository around one dependency, resolved from the scope by
 * its constructor type.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import offers.OfferRepository

internal object OfferRepositoryFactory : (Scope, ParametersHolder) -> OfferRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferRepository {
        return OfferRepository(scope.get())
    }
}
