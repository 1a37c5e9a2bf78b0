package com.melsavia.bankpocztowy.di

import app.topup.TopUpOperatorVerifier
import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

internal class TopUpOperatorVerifierDefinition : Function2<Scope, a_2, TopUpOperatorVerifier> {
    override fun invoke(
            p1: Scope,
        p2: a_2
    ): TopUpOperatorVerifier {
        // This verifier is the one the details view model definition resolves; p2 is unused here.
        val topUpRepository: TopUpRepository = p1.get()
        return TopUpOperatorVerifier(
            repository = topUpRepository
        )
    }
}
