/*
 * Builds an AesCryptoFactory for Koin, resolving its one constructor argument from the scope and
 * ignoring parameters.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.utils.crypto.AesCryptoFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val AesCryptoFactoryDefinition: (Scope, ParametersHolder) -> AesCryptoFactory = { scope, params ->
    AesCryptoFactory(scope.get())
}
