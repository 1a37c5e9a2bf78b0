/*
 * Builds a PhoneOperatorVerifier over the TopUpRepository the Koin scope resolves by type, the
 * same type lookup the other top-up definitions use. Call parameters are not read.
 */
package com.melsavia.bankpocztowy.di

import app.topup.PhoneOperatorVerifier
import app.topup.TopUpRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class PhoneOperatorVerifierDefinition : Function2<Scope, ParametersHolder, PhoneOperatorVerifier> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): PhoneOperatorVerifier {
        val topUpRepository: TopUpRepository = p1.get()
        return PhoneOperatorVerifier(
            repository = topUpRepository
        )
    }
}
