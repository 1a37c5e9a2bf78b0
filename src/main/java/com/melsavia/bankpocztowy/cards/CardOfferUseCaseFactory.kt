/*
 * Koin factory that builds CardOfferUseCase, taking its repository from the scope; injection
 * parameters are not used.
 */
package com.melsavia.bankpocztowy.cards

import offers.CardOfferUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardOfferUseCaseFactory : (Scope, ParametersHolder) -> CardOfferUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CardOfferUseCase =
        CardOfferUseCase(repository = scope.get())
}
