package com.melsavia.bankpocztowy.di

import app.topup.OperatorListSource
import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

internal class OperatorListSourceDefinition : Function2<Scope, a_2, OperatorListSource> {
    override fun invoke(
            p1: Scope,
        p2: a_2
    ): OperatorListSource {
        // Needs a TopUpRepository definition in scope; p2 is ignored, so caller arguments have no
        // effect.
        val topUpRepository: TopUpRepository = p1.get()
        return OperatorListSource(
            repository = topUpRepository
        )
    }
}
