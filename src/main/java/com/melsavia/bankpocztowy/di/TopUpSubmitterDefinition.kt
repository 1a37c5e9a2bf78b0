/*
 * Creates a TopUpSubmitter around the TopUpRepository resolved by type from the Koin scope. The
 * injection parameters go unused, and a missing repository definition makes resolution fail.
 */
package com.melsavia.bankpocztowy.di

import app.topup.TopUpRepository
import app.topup.TopUpSubmitter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TopUpSubmitterDefinition : Function2<Scope, ParametersHolder, TopUpSubmitter> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpSubmitter {
        val topUpRepository: TopUpRepository = p1.get()
        return TopUpSubmitter(
            repository = topUpRepository
        )
    }
}
