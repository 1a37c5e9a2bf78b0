/*
 * Koin factory that builds TalneDexInteractor from a repository and a fetchOfferForPromoCard
 * dependency, both resolved from the scope; parameters are unused.
 */
package com.melsavia.bankpocztowy.cards

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import talneDex.TalneDexInteractor

internal object TalneDexInteractorFactory : (Scope, ParametersHolder) -> TalneDexInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): TalneDexInteractor =
        TalneDexInteractor(repository = scope.get(),
            fetchOfferForPromoCard = scope.get())
}
