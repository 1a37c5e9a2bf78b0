/*
 * Wraps the TopUpRepository resolved from the Koin scope in a TopUpOperatorVerifier. The
 * parameters holder is not read, so callers need to pass nothing when requesting it.
 */
package com.melsavia.bankpocztowy.di

import app.topup.TopUpOperatorVerifier
import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TopUpOperatorVerifierDefinition : Function2<Scope, ParametersHolder, TopUpOperatorVerifier> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpOperatorVerifier {
        val topUpRepository: TopUpRepository = p1.get()
        return TopUpOperatorVerifier(
            repository = topUpRepository
        )
    }
}
