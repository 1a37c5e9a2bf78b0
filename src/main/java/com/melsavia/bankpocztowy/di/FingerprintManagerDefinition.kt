package com.melsavia.bankpocztowy.di

import android.content.Context
import fingerprint.FingerprintFacade as FingerprintManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Callers must pass the Context first and the Listener second; the two reads go by index and type.
 */
internal val FingerprintManagerDefinition: (Scope, ParametersHolder) -> FingerprintManager = { scope, params ->
    val context = params.elementAt<Context>(
        0,
        Context::class
    )
    val listener = params.elementAt<FingerprintManager.Listener>(
        1,
        FingerprintManager.Listener::class
    )
    FingerprintManager(
        context,
        scope.get(),
        listener
    )
}
