/*
 * Builds a PasswordEncryptor for Koin, passing it one dependency resolved from the scope;
 * definition parameters are ignored.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val PasswordEncryptorDefinition: (Scope, ParametersHolder) -> PasswordEncryptor = { scope, params ->
    PasswordEncryptor(
        scope.get()
    )
}
