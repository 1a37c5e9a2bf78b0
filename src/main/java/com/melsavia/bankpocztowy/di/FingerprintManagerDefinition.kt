/*
 * Builds a FingerprintFacade from two caller-supplied parameters plus one scoped dependency.
 */
package com.melsavia.bankpocztowy.di

import android.content.Context
import fingerprint.FingerprintFacade
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val FingerprintManagerDefinition: (Scope, ParametersHolder) -> FingerprintFacade = { scope, params ->
    val context = params.elementAt<Context>(
        0,
        Context::class
    )
    val listener = params.elementAt<FingerprintFacade.Listener>(
        1,
        FingerprintFacade.Listener::class
    )
    FingerprintFacade(
        context,
        scope.get(),
        listener
    )
}
