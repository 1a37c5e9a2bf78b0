/*
 * Constructs a LanleNixViewModel with two scope lookups; Kotlin infers their types from the
 * constructor's first two parameters.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixViewModel

object LanleNixViewModelDefinition {

    @JvmStatic
    fun createViewModel(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LanleNixViewModel {
        return LanleNixViewModel(scope.get(), scope.get())
    }
}
