/*
 * Koin factory that builds TorroRoUseCase from two constructor arguments, each resolved from the
 * scope by its parameter type.
 */
package com.melsavia.bankpocztowy.cards

import torroro.TorroRoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TorroRoUseCaseFactory : (Scope, ParametersHolder) -> TorroRoUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): TorroRoUseCase =
        TorroRoUseCase(scope.get(),
            scope.get())
}
