/*
 * Koin definition that creates a new LanleNixViewModel each time it is invoked, with both
 * constructor arguments resolved from the scope by their parameter types.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LanleNixViewModelFactory : Function2<Scope, ParametersHolder, LanleNixViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): LanleNixViewModel {
        return createViewModel(p1, p2)
    }

    fun createViewModel(factory: Scope, params: ParametersHolder): LanleNixViewModel {
        return LanleNixViewModel(factory.get(), factory.get())
    }
}
