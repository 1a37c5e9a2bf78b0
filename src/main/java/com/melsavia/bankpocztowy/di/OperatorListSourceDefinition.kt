/*
 * Builds an OperatorListSource for Koin from the TopUpRepository the scope resolves by type. The
 * caller's parameters are ignored, and resolution fails if no TopUpRepository definition is
 * registered.
 */
package com.melsavia.bankpocztowy.di

import app.topup.OperatorListSource
import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class OperatorListSourceDefinition : Function2<Scope, ParametersHolder, OperatorListSource> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): OperatorListSource {
        val topUpRepository: TopUpRepository = p1.get()
        return OperatorListSource(
            repository = topUpRepository
        )
    }
}
