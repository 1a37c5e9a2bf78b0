/*
 * Constructs pin.EncryptPin with one dependency resolved by type from the Koin scope, giving a new
 * instance per call.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesManagerFactory : (Scope, ParametersHolder) -> pin.EncryptPin {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): pin.EncryptPin = scope.run {
        pin.EncryptPin(get())
    }

}
